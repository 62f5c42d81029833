/*
 * Shows settlement records in a RecyclerView, picking one of two row layouts from each record's
 * order type. getAdapterItemViewType reads the order type, and onCreateViewHolder inflates the
 * matching layout. The holder then looks up only the views that layout contains, and
 * onBindViewHolder fills them from the same list entry. Each holder keeps the position it was last
 * bound to, and its click listener passes that position to an optional item-click callback. A row
 * slides in the first time a position beyond every earlier one is bound, and its animation is
 * cleared when the row leaves the window.
 */
package dorvatra.xinchang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.model.SettlementModel;
import dorvatra.xinchang.utils.NotNull;

public class MySettlementAdapter
        extends BaseRecyclerAdapter<MySettlementAdapter.SettlementViewHolder>
{
    
    /**
     * The list is held by reference, and the count, the view type and the bound data are all read
     * from it on each call.
     */
    private List<SettlementModel.SettlementListBean> mModelList;
    
    public MySettlementAdapter(List<SettlementModel.SettlementListBean> list) {
        this.mModelList = list;
    }
    
    /**
     * Highest position that has played the entry animation so far; -1 means none has, so position
     * 0 animates on its first bind.
     */
    private int lastPosition = -1;
    
    /**
     * 条目点击
     *
     */
    public interface onItemClickListener
    {
        /**
         * Receives the clicked row view and the position most recently bound into that row's
         * holder.
         */
        public void onItemClick(View view, int position);
    }
    
    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private MySettlementAdapter.onItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(MySettlementAdapter.onItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Builds a holder with isItem false, so initView looks up no child views and only attaches the
     * click listener; every view field of this holder stays null.
     */
    public MySettlementAdapter.SettlementViewHolder getViewHolder(View view)
    {
        MySettlementAdapter.SettlementViewHolder mViewHolder = new MySettlementAdapter.SettlementViewHolder(view,
                false);
        return mViewHolder;
    }
    
    /**
     * Types 1 and 2 inflate activity_settlement_item, which has a picture, and types 3 and 4
     * inflate activity_settlement_item2. viewType is passed to the holder so that it looks up only
     * ids that exist in the inflated layout.
     */
    public MySettlementAdapter.SettlementViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
            boolean isItem)
    {
        View view = null;
        switch (viewType)
        {
            case 1:
            case 2:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settlement_item,
                    parent,
                    false);
            break;
            case 3:
            case 4:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settlement_item2,
                    parent,
                    false);
            break;
            default:
            break;
        }
        
        MySettlementAdapter.SettlementViewHolder mViewHolder = new MySettlementAdapter.SettlementViewHolder(view,
                viewType,
                isItem);
        return mViewHolder;
    }
    
    @Override
    public void onViewDetachedFromWindow(SettlementViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // Stops any entry animation still running, so a recycled row does not come back part-way
        // through it.
        holder.itemView.clearAnimation();
    }
    
    @Override
    public void onBindViewHolder(SettlementViewHolder holder, int position, boolean isItem)
    {
        // position indexes mModelList directly, so it must be below getAdapterItemCount.
        SettlementModel.SettlementListBean listBean = mModelList.get(position);
        // Stored in the holder rather than captured by the listener, so a recycled holder reports
        // the row it currently shows.
        holder.position = position;// 传递位置信息
        String price = "";
        // This is the same order type that chose the layout, so each case only touches views its
        // holder looked up.
        int type = getAdapterItemViewType(position);
        switch (type)
        {
            case 1:
            case 2:
            // Shows 未知 instead when the goods name fails NotNull.isNotNull.
            holder.tv_settlement_title.setText(NotNull.isNotNull(listBean.getGoodsName()) ? listBean.getGoodsName()
                    : "未知");
            holder.tv_settlement_goods_type.setText(listBean.getTypeName());
            holder.tv_settlement_order_no.setText(listBean.getOrderNum());
            // The activity_price_yuan string is used as a format pattern, with the price as its
            // argument.
            price = String.format(holder.tv_settlement_price
                    .getResources()
                    .getString(R.string.activity_price_yuan), listBean.getPrice());
            holder.tv_settlement_price.setText(price);
            holder.tv_settlement_time.setText(listBean.getCreatTime());
            // The image URL is Config.API_URL with the entry's thumbImg path appended. nophoto
            // shows while the image loads and if loading fails, and Glide keeps the image in its
            // disk cache.
            Glide.with(XinchangApplication.mContext)
                    .load(Config.API_URL + listBean.getThumbImg())
                    .error(R.drawable.nophoto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.nophoto)
                    .centerCrop()
                    .into(holder.img_settlement_pic);
            break;
            case 3:
            // 打赏
            holder.tv_settlement_time1.setText(listBean.getCreatTime());
            holder.tv_settlement_content.setText(listBean.getGoodsName());
            price = String.format(holder.tv_settlement_price1
                    .getResources()
                    .getString(R.string.activity_price_yuan), listBean.getPrice());
            holder.tv_settlement_price1.setText(price);
            // In type 3 the category label is built from the record's own type name, while type 4
            // below uses fixed label text; both types fill the same views of the second layout.
            holder.tv_settlement_class.setText(listBean.getTypeName() + "类别:");
            holder.tv_settlement_type.setText(listBean.getTypeName());
            holder.tv_settlement_people.setText(listBean.getBuyNum() + "人");
            holder.tv_settlement_category.setText(listBean.getClassName());
            holder.tv_textView1.setText("打赏人数:");
            holder.tv_textView2.setText("打赏时间:");
            break;
            case 4:
            // 技能
            holder.tv_settlement_time1.setText(listBean.getCreatTime());
            holder.tv_settlement_content.setText(listBean.getGoodsName());
            price = String.format(holder.tv_settlement_price1
                    .getResources()
                    .getString(R.string.activity_price_yuan), listBean.getPrice());
            holder.tv_settlement_price1.setText(price);
            holder.tv_settlement_type.setText(listBean.getTypeName());
            holder.tv_textView1.setText("约我用户:");
            holder.tv_settlement_class.setText("技能类别:");
            holder.tv_textView2.setText("约我时间:");
            holder.tv_settlement_type.setText(listBean.getTypeName());
            holder.tv_settlement_category.setText(listBean.getClassName());
            break;
        }
        // Called on every bind; setAnimation decides whether this position animates.
        setAnimation(holder.itemView, position);
    }
    
    @Override
    public int getAdapterItemCount()
    {
        // Number of data rows, taken straight from the list size.
        return mModelList.size();
    }
    
    @Override
    public int getAdapterItemViewType(int position)
    {
        // The record's order type serves as the view type: 1 and 2 map to the first layout, 3 and
        // 4 to the second.
        return mModelList.get(position).getOrderType();
    }
    
    /**
     * 加载动画
     * 
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // Only a position beyond the furthest one already animated plays the effect, so scrolling
        // back up shows no animation. For example, after 0 to 5 have been bound, rebinding 3 is
        // skipped, while binding 6 animates and raises lastPosition to 6.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(),
                    R.anim.item_bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    
    /**
     * An inner, non-static class, so its click listener can read the adapter's current
     * onItemClickListener at click time.
     */
    public class SettlementViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Written on every bind and read by the click listener.
         */
        int position;
        
        // 接活打赏明细
        ImageView img_settlement_pic;
        
        /**
         * Fields ending in 1 belong to the second layout and are looked up with the same ids as
         * their counterparts in the first layout.
         */
        TextView tv_settlement_title, tv_settlement_order_no, tv_settlement_price, tv_settlement_order_type,
                tv_settlement_goods_type, tv_settlement_trade_type, tv_settlement_time, tv_settlement_content,
                tv_settlement_price1, tv_settlement_category, tv_settlement_people, tv_settlement_time1,
                tv_settlement_type, tv_settlement_trade_type1;
        
        TextView tv_settlement_class, tv_textView1, tv_textView2;
        
        /**
         * viewType -1 matches no case, so with this constructor no child views are looked up.
         */
        public SettlementViewHolder(View itemView, boolean isItem) {
            super(itemView);
            initView(itemView, -1, isItem);
        }
        
        public SettlementViewHolder(View itemView, int viewType, boolean isItem) {
            super(itemView);
            initView(itemView, viewType, isItem);
        }
        
        private void initView(View itemView, int viewType, boolean isItem)
        {
            // When isItem is false, every child view field stays null and only the click listener
            // is set.
            if (isItem)
            {
                switch (viewType)
                {
                    case 1:
                    case 2:
                    img_settlement_pic = (ImageView) itemView.findViewById(R.id.img_settlement_pic);
                    tv_settlement_title = (TextView) itemView.findViewById(R.id.tv_settlement_title);
                    tv_settlement_order_no = (TextView) itemView.findViewById(R.id.tv_settlement_order_no);
                    tv_settlement_price = (TextView) itemView.findViewById(R.id.tv_settlement_price);
                    tv_settlement_order_type = (TextView) itemView.findViewById(R.id.tv_settlement_order_type);
                    tv_settlement_goods_type = (TextView) itemView.findViewById(R.id.tv_settlement_goods_type);
                    tv_settlement_trade_type = (TextView) itemView.findViewById(R.id.tv_settlement_trade_type);
                    tv_settlement_time = (TextView) itemView.findViewById(R.id.tv_settlement_time);
                    
                    break;
                    case 3:
                    case 4:
                    tv_settlement_content = (TextView) itemView.findViewById(R.id.tv_settlement_content);
                    tv_settlement_category = (TextView) itemView.findViewById(R.id.tv_settlement_category);
                    tv_settlement_people = (TextView) itemView.findViewById(R.id.tv_settlement_people);
                    tv_settlement_time1 = (TextView) itemView.findViewById(R.id.tv_settlement_time);
                    tv_settlement_type = (TextView) itemView.findViewById(R.id.tv_settlement_type);
                    tv_settlement_trade_type1 = (TextView) itemView.findViewById(R.id.tv_settlement_trade_type);
                    tv_settlement_price1 = (TextView) itemView.findViewById(R.id.tv_settlement_price);
                    tv_settlement_class = (TextView) itemView.findViewById(R.id.tv_settlement_class);
                    // textView11 and textView12 are the caption views whose text onBindViewHolder
                    // sets for each type.
                    tv_textView1 = (TextView) itemView.findViewById(R.id.textView11);
                    tv_textView2 = (TextView) itemView.findViewById(R.id.textView12);
                    break;
                    default:
                    break;
                }
            }
            
            // The listener is added once per holder. Because it reads position at click time,
            // rebinding the holder does not need a new listener.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemClickListener != null)
                    {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        
    }
    
}
