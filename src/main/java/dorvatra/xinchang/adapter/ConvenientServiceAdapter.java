/*
 * Backs a grid of CircleTypeModel entries, drawing each one through GridViewSimpleAdapter.bindItem
 * with its card name and a "+" mark. The list starts empty and is swapped in whole by setmList.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.drag.gridView.GridViewSimpleAdapter;
import dorvatra.xinchang.model.CircleTypeModel;

/**
 * 未显示的服务, 点击即加入已显示的列表, 每项带"+"标记
 */
public class ConvenientServiceAdapter extends BaseAdapter {

    protected final Context mContext;
    protected List<CircleTypeModel> mList = new ArrayList<>();

    public ConvenientServiceAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is kept as is, not copied, and it must not be null because getCount reads
     * its size; the grid redraws only after notifyDataSetChanged.
     */
    public void setmList(List<CircleTypeModel> list) {
        mList = list;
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
        // convertView is handed on so that bindItem can reuse a recycled cell.
        return GridViewSimpleAdapter.bindItem(mContext, convertView, parent, mList.get(position).getCardName(), "+");
    }
}
