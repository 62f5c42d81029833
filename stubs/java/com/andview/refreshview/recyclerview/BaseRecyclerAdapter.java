// Stand-in for XRefreshView's RecyclerView adapter: the subclass supplies the items, this class
// adds the load-more footer row after them.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_FOOTER = -1;

    private View mFooterView;

    // The holder of the footer row.
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return -4;
    }

    public void setCustomLoadMoreView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return mFooterView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            return getViewHolder(mFooterView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    // The footer row is never bound.
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindViewHolder(holder, position, true);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (mFooterView != null && position == getAdapterItemCount()) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + (mFooterView != null ? 1 : 0);
    }
}
