/*
 * Base ListView adapter for rows that contain a SwipeLayout. getView reuses or inflates the row
 * through ViewHolder, wires the action views inside the SwipeLayout to edit and delete, registers
 * the row with a SwipeItemMangerImpl that tracks open rows, and then calls convert. The holder of
 * the row being filled is kept in mHolder, so the getView(int), setText and image helpers act on
 * that row and are meant for use during convert. The swipe-manager interface methods all forward
 * to the same manager.
 */
package dorvatra.xinchang.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.SwipeLayout;
import dorvatra.xinchang.impl.SwipeItemMangerImpl;
import dorvatra.xinchang.interfaces.SwipeAdapterInterface;
import dorvatra.xinchang.interfaces.SwipeItemMangerInterface;

/**
 * List adapter whose rows slide open to the left (a SwipeLayout with id swipelayout). The slid-in
 * view (the SwipeLayout's first child) deletes the row's item; when it holds two views, the
 * first edits and the last deletes.
 */
public abstract class CommonSwipeAdapter<T> extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    /**
     * Every SwipeItemMangerInterface method below forwards to this manager, which also supplies
     * the open layouts that closeAllItems closes.
     */
    private final SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);
    /** the row being filled by convert */
    private ViewHolder mHolder;

    public CommonSwipeAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(View convertView, T item);

    public abstract boolean deleteEnable(T item);

    public abstract void delete(T item);

    public abstract void edit(T item);

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same id for every position: the row layout must contain a SwipeLayout with this id,
        // or no actions are wired.
        return R.id.swipelayout;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        final View row = mHolder.getConvertView();
        final T item = getItem(position);
        SwipeLayout swipe = (SwipeLayout) row.findViewById(getSwipeLayoutResourceId(position));
        // Actions are wired only when the SwipeLayout is found and has at least two children;
        // child 0 is taken as the action area.
        if (swipe != null && swipe.getChildCount() > 1) {
            View actions = swipe.getChildAt(0);
            View deleteView = actions;
            // If the action area is a group of two or more views, child 0 edits and the last child
            // deletes. For example, with three buttons, index 0 edits, index 2 deletes and index 1
            // gets no listener here. Otherwise the whole action view deletes.
            if (actions instanceof ViewGroup && ((ViewGroup) actions).getChildCount() > 1) {
                ViewGroup group = (ViewGroup) actions;
                deleteView = group.getChildAt(group.getChildCount() - 1);
                // Listeners are set again on every getView call and capture the final item, so a
                // recycled row's buttons act on the item it now shows.
                group.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edit(item);
                    }
                });
            }
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteEnable lets the subclass refuse. When it allows the delete, every open
                    // row is closed before delete runs.
                    if (deleteEnable(item)) {
                        closeAllItems();
                        delete(item);
                    }
                }
            });
        }
        mItemManger.bind(row, position);
        convert(row, item);
        return row;
    }

    private void closeAllItems() {
        for (SwipeLayout layout : mItemManger.getOpenLayouts()) {
            layout.close();
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return mHolder.getView(viewId);
    }

    public void setText(int viewId, String text) {
        mHolder.setText(viewId, text);
    }

    public void setImageFormUrl(int viewId, String url) {
        mHolder.setImageFormUrl(viewId, url);
    }

    public void setImagePhotoCircle(int viewId, String url) {
        mHolder.setImagePhotoCircle(viewId, url);
    }

    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        mItemManger.setMode(mode);
    }

    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }
}
