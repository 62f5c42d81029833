/*
 * Backs a grid of named items that has an edit mode. setSelect switches editing on or off. canMove
 * decides both the "×" mark drawn by getView and whether DragGridView may move an item. moveItem
 * reorders the list in place and refreshes the grid. Subclasses narrow canMove per position.
 */
package dorvatra.xinchang.drag.gridView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.model.CircleTypeModel;

/**
 * 已显示的服务: 编辑状态下每项带"×"标记, 可拖动排序, 排序直接改动setmList传入的列表
 */
public class GridViewSimpleAdapter extends BaseAdapter {

    protected final Context mContext;
    protected List<CircleTypeModel> mList = new ArrayList<>();
    private boolean mEditing;

    public GridViewSimpleAdapter(Context context) {
        mContext = context;
    }

    public void setmList(List<CircleTypeModel> list) {
        // The list is kept by reference, so reorders show up in the caller's list, and outside
        // changes need notifyDataSetChanged.
        mList = list;
    }

    /**
     * 传入切换前的按钮文字: "编辑"表示进入编辑状态, 否则退出
     */
    public void setSelect(String label) {
        // Any label other than "编辑", null included, turns editing off.
        mEditing = "编辑".equals(label);
    }

    public boolean isEditing() {
        return mEditing;
    }

    /**
     * 该位置的项能否移除或拖动
     */
    public boolean canMove(int position) {
        // In the base class every position is movable exactly while editing.
        return mEditing;
    }

    /**
     * 把from位置的项移到to位置
     */
    public void moveItem(int from, int to) {
        // Removing and then inserting shifts the items in between: moving 0 to 2 in [A, B, C]
        // gives [B, C, A].
        mList.add(to, mList.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItem(mContext, convertView, parent, mList.get(position).getCardName(), canMove(position) ? "×" : null);
    }

    /**
     * 填充一个网格项: 名称和右上角标记(null时不显示)
     */
    public static View bindItem(Context context, View convertView, ViewGroup parent, String name, String mark) {
        // A recycled view is reused as is, so it must come from the view_grid_item layout for both
        // ids to resolve.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_grid_item, parent, false);
        ((TextView) view.findViewById(R.id.view_grid_name)).setText(name);
        TextView tvMark = (TextView) view.findViewById(R.id.view_grid_mark);
        tvMark.setText(mark);
        // Visibility is set on every bind, so a recycled view that showed a mark loses it for an
        // item that cannot move.
        tvMark.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        return view;
    }
}
