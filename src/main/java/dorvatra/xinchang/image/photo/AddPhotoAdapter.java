/*
 * Feeds a grid of photo tiles from a list of strings. Each string is a local file path, a
 * server-relative path, or the "add" sentinel, which is drawn as an add-photo tile. The adapter
 * holds the caller's list by reference, so addList and remove edit that same list and then refresh
 * the grid. Both keep the sentinel as the last entry while fewer than the maximum entries remain.
 * getImgCount and getAlllocalPath leave the sentinel out, and getView decides for each entry
 * whether to draw the sentinel, a local file or a server image.
 */
package dorvatra.xinchang.image.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.utils.FileUtil;

/**
 * 带有照片添加按钮的 增加
 *
 */
public class AddPhotoAdapter extends BaseAdapter{
    private Context  mContent;
    private List<String> mPhotoList;

    // 照片添加
    public static final String FLAG_ADD = "add";
    private LayoutInflater mLayoutInflater;
    /**
     * Upper bound for the sentinel rule. It is 4 unless setMaxCount changes it, and a new value
     * only takes effect at the next addList or remove.
     */
    private int mMax_Count = 4;

    public AddPhotoAdapter(Context content, List<String> photoVoList) {
        mContent = content;
        mPhotoList = photoVoList;
        mLayoutInflater = LayoutInflater.from(content);
    }

    /**
     * 设置最大照片数量
     * @param count
     */
    public void setMaxCount(int count){
        mMax_Count = count;
    }


    /**
     * 添加
     *
     * @param list
     */
    public void addList(ArrayList<String> list) {
        // 先删除 添加按钮
        mPhotoList.remove(FLAG_ADD);
        // With the sentinel gone, new paths append after the existing photos. For example, with
        // max 4, [a, add] plus [b, c] gives [a, b, c], and size 3 re-adds the sentinel as [a, b,
        // c, add]; adding [b, c, d] instead gives 4 entries and no sentinel.
        mPhotoList.addAll(list);
        if (mPhotoList.size() < mMax_Count){
            mPhotoList.add(FLAG_ADD);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据position 删除
     *
     * @param position
     */
    public void remove(int position) {
        // Removes by index. For example, with max 4, remove(1) on [a, b, c, d] leaves [a, c, d],
        // and the sentinel is then appended.
        mPhotoList.remove(position);
        // 有这个 +
        if (mPhotoList.size() < mMax_Count && !mPhotoList.contains(FLAG_ADD)){
            mPhotoList.add(FLAG_ADD);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     * @return
     */
    public List<String> getAllImgPath(){
        return mPhotoList;
    }

    /**
     * 所有真正本地地址的路径
     * @return
     */
    public List<String> getAlllocalPath(){
        List<String> imgPath = new ArrayList<>();
        for (String path : mPhotoList){
            if (FileUtil.fileExists(path)){
                imgPath.add(path);
            }
        }
        return imgPath;
    }

    /**
     * 获取数量
     * @return
     */
    public int getImgCount(){
        // The sentinel takes a slot but is not a photo, so [a, b, add] counts 2.
        return mPhotoList.contains(FLAG_ADD) ? mPhotoList.size()-1 : mPhotoList.size();
    }

    /**
     * 是否是 网络地址
     * @param position
     * @return
     */
    public boolean isUrlPath(int position){
        return !FileUtil.fileExists(mPhotoList.get(position));
    }



    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = mLayoutInflater.inflate(R.layout.item_published_grida,parent,false);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) item.findViewById(R.id.item_grida_image);
        holder.tvTag = (TextView) item.findViewById(R.id.tv_maintag_img);
        holder.ivDel = (ImageView) item.findViewById(R.id.delete_markView);
        item.setTag(holder);

        if(mPhotoList.get(position).equals(FLAG_ADD)){
            holder.image.setImageDrawable(mContent.getResources().getDrawable(R.mipmap.add_photo));
        } else {
            // 存在本地还是url
            if (FileUtil.fileExists(mPhotoList.get(position))) {
                Glide.with(mContent).load(new File(mPhotoList.get(position))).placeholder(R.drawable.nophoto).into(holder.image);
            } else {
                // Any entry not found as a local file is loaded from Config.API_URL followed by
                // the stored path.
                Glide.with(mContent).load(Config.API_URL+mPhotoList.get(position)).placeholder(R.drawable.nophoto).into(holder.image);
            }

        }
        return item;
    }

    public class ViewHolder {
        public ImageView image;
        public TextView tvTag;
        public ImageView ivDel;
    }

}
