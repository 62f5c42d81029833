/*
 * Lists SortContentModel items grouped by the first letter of getLetter, with a letter header
 * above the first item of each letter. The rows are built in code as a vertical LinearLayout
 * holding a header TextView and a name TextView. The header shows only at the first item with that
 * letter, so groups read correctly only while the list keeps equal letters together.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dorvatra.xinchang.model.SortContentModel;

/**
 * 按首字母分组的列表, 每组第一条上方显示字母
 */
public class SortListAdapter<T extends SortContentModel> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mList;

    public SortListAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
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

    private int sectionOf(int position) {
        String letter = mList.get(position).getLetter();
        // Returns a char code; a null or empty letter gives '#', and "b..." gives 'B'.
        return letter == null || letter.isEmpty() ? '#' : Character.toUpperCase(letter.charAt(0));
    }

    /**
     * 该字母第一次出现的位置, 没有则返回-1
     */
    public int getPositionForSection(int section) {
        // A linear scan that getView also runs for every row it binds.
        for (int i = 0; i < getCount(); i++) {
            // The section is upper-cased too, so 'b' finds the rows stored as 'B'.
            if (sectionOf(i) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 10dp in pixels; the header uses a third of it as top and bottom padding.
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letter = new TextView(mContext);
            letter.setBackgroundColor(0xffeeeeee);
            letter.setTextColor(Color.GRAY);
            letter.setPadding(pad, pad / 3, pad, pad / 3);
            TextView name = new TextView(mContext);
            name.setTextColor(Color.BLACK);
            name.setTextSize(15);
            name.setPadding(pad, pad, pad, pad);
            row.addView(letter);
            row.addView(name);
        }
        TextView letter = (TextView) row.getChildAt(0);
        int section = sectionOf(position);
        // e.g. letters A, A, B: row 1 has section 'A', which first appears at 0, so its header is
        // hidden, while row 2 is the first 'B' and shows its header.
        letter.setVisibility(position == getPositionForSection(section) ? View.VISIBLE : View.GONE);
        letter.setText(String.valueOf((char) section));
        ((TextView) row.getChildAt(1)).setText(mList.get(position).getName());
        return row;
    }
}
