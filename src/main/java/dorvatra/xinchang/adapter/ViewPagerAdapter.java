/*
 * Backs a ViewPager of advertisement banners, with one ImageView for each entry in the list. Each
 * page loads its image from Config.API_URL plus the entry's image path. A tap turns the entry's
 * type, id and link into the arguments for JumpHelp.advertisTypeJump. The page view itself serves
 * as the key object, so destroyItem removes exactly the view that instantiateItem added.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.utils.JumpHelp;

/**
 * 适配器
 * 
 */
public class ViewPagerAdapter extends PagerAdapter
{
    
    private Context context;
    
    // 封装在list里面提供数据
    private List<GroupAdvertiseModel> mList;
    
    // 构造方法，参数是页面和广告数据集合
    public ViewPagerAdapter(Context context, List<GroupAdvertiseModel> urls) {
        this.context = context;
        mList = urls;
    }
    
    // 获得size
    @Override
    public int getCount()
    {
        return mList.size();
    }
    
    // 判断是否由对象生成视图
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
    
    // 该函数用来在View里面生成一个存在的视图
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView iv = null;
        if (null == iv)
        {
            // A new ImageView is made for every page, and nothing is reused between positions.
            iv = new ImageView(context);
        }
        Glide.with(context)
                .load(Config.API_URL + mList.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.nophoto_long)
                .error(R.drawable.nophoto_long)
                .crossFade()
                .centerCrop()
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // These defaults are passed on when the entry lacks them: type -1, and an empty id
                // and url.
                int type = -1;
                String Id = "";
                String url = "";
                // The type arrives as a string and is parsed here; a null type leaves -1.
                if (mList.get(position).getType() != null)
                    type = Integer.parseInt(mList.get(position).getType());
                // Only type 13 forwards the href as the url.
                if (type == 13)
                    url = mList.get(position).getHref();
                // Type 0 takes the entry's id, and any other type, including -1, takes its logo
                // id.
                if (type == 0)
                {
                    
                    if (mList.get(position).getId() != null)
                        Id = mList.get(position).getId();
                }
                else
                {
                    if (mList.get(position).getLogoId() != null)
                        Id = mList.get(position).getLogoId();
                }
                JumpHelp.advertisTypeJump(context, type, Id, url);
            }
        });
        ((ViewPager) container).addView(iv);
        
        // The view just added to the container is returned as the page key.
        return iv;
    }
    
    // 销毁视图
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view that instantiateItem added, which is the key object itself.
        container.removeView((View) object);
    }
}
