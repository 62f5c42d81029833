/*
 * Shows a list of id/value items inside a CustomAlertDialog with a title text and passes the
 * tapped item's id and value to an optional callback. All of the work happens in the constructor:
 * it builds the list view, hands it to CustomAlertDialog.showDialog and wires the clicks. The
 * callback is read when an item is tapped, so setOnItemSelectClick can be called after
 * construction.
 */
package dorvatra.xinchang.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.utils.DisplayUtil;

/**
 * 公共的dialog显示listview
 */

public class CommonListDialogImpl
{

    /** item点击 */
    public OnItemSelectClick onItemSelectClick;

    public CommonListDialogImpl(Context c,String tipInfo,final List<ListSelectItemModel> list)
    {

        ListView mListView = new ListView(c);
        mListView.setDividerHeight(1);
        mListView.setDivider(c.getResources().getDrawable(R.drawable.divider_line));
        // Each row uses the platform one-line layout and shows getValue() at 12sp.
        mListView.setAdapter(new CommonAdapter<ListSelectItemModel>(c , list ,android.R.layout.simple_list_item_1){
            @Override
            public void convert(ViewHolder helper, ListSelectItemModel item) {
                helper.setText(android.R.id.text1, item.getValue());
                ((TextView)helper.getView(android.R.id.text1)).setTextSize(12);
            }
        });

        CustomAlertDialog.showDialog(c,mListView,tipInfo);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, a tap still closes the dialog.
                if(onItemSelectClick == null) {
                    CustomAlertDialog.dismissDialog();
                    return;
                }
                // Reads the id and value from the same list given to the adapter, so position
                // indexes it directly.
                onItemSelectClick.valueSelect(parent, list.get(position).getId(), list.get(position).getValue());
                CustomAlertDialog.dismissDialog();
            }
        });

        // With more than five items, the list height is fixed at half the screen height, for
        // example 960 px on a 1920 px screen, so the list scrolls. With five or fewer items it
        // keeps its default size.
        if(list.size() > 5){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHightPx(c)/2);
            mListView.setLayoutParams(lp);
        }
    }

    public void setOnItemSelectClick(OnItemSelectClick onItemSelectClick) {
        this.onItemSelectClick = onItemSelectClick;
    }

    public interface OnItemSelectClick
    {
        /**
         * v is the AdapterView itself, not the tapped row.
         */
        void valueSelect(View v,String id,String value);
    }


}
