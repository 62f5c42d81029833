/*
 * Supplies grid cells for a list of images to upload, with each cell sized to a quarter of the
 * screen width minus margins. An entry whose thumb path is "add" is drawn as an add tile without a
 * delete button. Every other entry loads its image path and shows a delete button. Tapping delete
 * hands the cell's position to the registered onDeleteListener, and the adapter itself removes
 * nothing.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.model.UploadImageBean;
import dorvatra.xinchang.utils.DisplayUtil;

public class SendPhotoGridAdapter extends BaseAdapter
{
    
    protected ArrayList<UploadImageBean> list_Images;
    
    protected Context context;
    
    private int item_width = 0;
    
    boolean isEnd = false;
    
    public SendPhotoGridAdapter(Context context, int size, ArrayList<UploadImageBean> list_Images) {
        
        this.context = context;
        
        this.list_Images = list_Images;
        
        // Splits the screen width into four columns after a 20 dp margin and 10 pixels per column.
        // For example, with a 1080-pixel screen and dip2px(context, 20) returning 60: (1080 - 60 -
        // 40) / 4 = 245.
        item_width = (DisplayUtil.getScreenWidthPx(context) - DisplayUtil.dip2px(context, 20) - (10 * 4)) / 4;
    }
    
    public interface onDeleteListener
    {
        public void onDelete(int position);
    }
    
    /**
     * Stays null until set, and delete taps are ignored while it is null.
     */
    protected onDeleteListener listener;
    
    public void setOnDeleteListener(onDeleteListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public int getCount()
    {
        return list_Images.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return list_Images.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when entries are removed.
        return position;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        isEnd = false;
        super.notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        
        ItemHolder itemHolder;
        
        // A new cell stores its ItemHolder as the view tag, and a recycled cell reads the same
        // holder back.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_signupimg_grid, parent, false);
            
            itemHolder = new ItemHolder();
            
            itemHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            
            itemHolder.img_Delete = (ImageView) convertView.findViewById(R.id.img_delete);
            
            itemHolder.view_Parent = convertView.findViewById(R.id.view_parent);
            
            convertView.setTag(itemHolder);
            
        }
        else
        {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        
        ViewGroup.LayoutParams lp = itemHolder.view_Parent.getLayoutParams();
        
        // Sizes are applied on every call because a recycled cell keeps its old params. Height is
        // width less 10 dp; for example, 245 - 30 = 215 when dip2px(context, 10) returns 30.
        lp.width = item_width;
        
        lp.height = item_width - DisplayUtil.dip2px(context, 10);
        
        itemHolder.view_Parent.setLayoutParams(lp);
        
        // The "add" thumb path marks the add tile rather than a real image.
        if (list_Images.get(position).getThumPath().equals("add"))
        {
            // Once the list holds 10 entries, the add tile's icon is hidden, so the grid no longer
            // offers to add more.
            if (list_Images.size() == 10)
            {
                itemHolder.img_icon.setVisibility(View.GONE);
            }
            else
            {
                itemHolder.img_icon.setVisibility(View.VISIBLE);
                itemHolder.img_icon.setImageResource(R.drawable.send_appointment_add_pohot_default);
            }
            
            itemHolder.img_Delete.setVisibility(View.GONE);
            
        }
        else
        {
            
            // Both views are set visible again because a recycled cell may have been an add tile.
            itemHolder.img_Delete.setVisibility(View.VISIBLE);
            itemHolder.img_icon.setVisibility(View.VISIBLE);
            
            /** 显示原图,非缩略图 */
            Glide.with(XinchangApplication.mContext)
                    .load(list_Images.get(position).getImagePath())
                    .centerCrop()
                    .placeholder(R.drawable.send_appointment_photo_nomal)
                    .into(itemHolder.img_icon);
            
        }
        
        Log.e("position:" + position, "Path:" + list_Images.get(position).getImagePath());
        
        // The listener is replaced on every call, so it captures this call's position and not one
        // from the cell's earlier use.
        itemHolder.img_Delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onDelete(position);
                }
            }
        });
        
        return convertView;
    }
    
    protected class ItemHolder
    {
        protected ImageView img_icon, img_Delete;
        
        public View view_Parent;
    }
}
