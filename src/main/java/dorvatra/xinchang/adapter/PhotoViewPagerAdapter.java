/*
 * Shows shop photos in a pager that seems to scroll without end, folding each position onto the
 * list by modulo. Tapping a page opens PhotoViewPagerActivity with every big-image path and the
 * tapped index. Pages are created fresh in instantiateItem and removed in destroyItem.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.model.ShopPhotoModel;

/**
 * 详情页轮播图, 无限循环(数量报为Integer.MAX_VALUE), 点击查看大图
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<ShopPhotoModel> mList;

    public PhotoViewPagerAdapter(Context context, List<ShopPhotoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 pages, so the modulo below never uses a size of zero.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Worked out once and captured, so the click opens the same photo that is shown, e.g. 4
        // photos and position 10 give index 2.
        final int index = position % mList.size();
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(Config.API_URL + mList.get(index).getBigImg())
                .placeholder(R.drawable.nophoto_long).error(R.drawable.nophoto_long).centerCrop().into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is sent on every tap so the viewer can page through all photos
                // starting at the tapped one; the paths go without the Config.API_URL prefix.
                ArrayList<String> urls = new ArrayList<>();
                for (ShopPhotoModel m : mList) {
                    urls.add(m.getBigImg());
                }
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                intent.putExtra("position", index);
                mContext.startActivity(intent);
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
