/*
 * Base RecyclerView adapter over a list and one row layout. onCreateViewHolder inflates a row and
 * attaches click and long-click handlers once per holder, and onBindViewHolder hands each item to
 * the subclass's convert. The listener can be set or replaced at any time, because the handlers
 * read mListener when a click happens.
 */
package dorvatra.xinchang.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dorvatra.xinchang.interfaces.RecyclerViewOnItemClickListener;

/**
 * RecyclerView adapter over one row layout; rows report clicks and long clicks with their position.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    private RecyclerViewOnItemClickListener mListener;

    public RecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not captured when the holder is created,
                    // because a holder is rebound to other positions as it is recycled; it can be
                    // RecyclerView.NO_POSITION while a change is pending.
                    mListener.OnRecycleItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onRecycleItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true even with no listener, so a long press is always consumed and no
                // click follows it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(RecyclerViewHolder holder, T item);
}
