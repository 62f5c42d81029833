/*
 * Shows search category labels as TextViews built in code, painting the one selected position blue
 * with white text and the rest grey. A null list gives no rows.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索分类标签, 选中项高亮
 */
public class HomeSearchAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    /**
     * -1 matches no row, so nothing is highlighted until setSeclection is called.
     */
    private int mSelection = -1;

    public HomeSearchAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only stores the position; the rows repaint after the caller calls notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        mSelection = position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        // A recycled view is always a TextView made below, so the cast holds.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // 8dp in pixels, e.g. 16 px at density 2.0.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            tv.setTextSize(14);
        }
        boolean selected = position == mSelection;
        tv.setText(mList.get(position));
        // Both colours are set on every bind, because a recycled view keeps the colours of its
        // last row.
        tv.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(selected ? 0xff3e8ff3 : 0xfff2f2f2);
        return tv;
    }
}
