/*
 * Shows a trade-record screen as a list of six rows, each holding a nested list of three rows
 * built from placeholder strings. For every outer row, the outer adapter gives that row's inner
 * ListView a new adapter over the shared list2 and a click listener. Tapping any inner row opens
 * TradeOrderDetailActivity. The title bar keeps its title and loses its right button.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;

/**
 * 交易记录
 */
public class TradeRecordActivity extends BaseActivity {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.common_listView)
    ListView commonListView;

    /**
     * Backs the outer list; its six entries "0" to "5" only set the row count, since convert never
     * reads them.
     */
    ArrayList<String> list1;
    /**
     * A single instance shared by every inner adapter, so all six nested lists show the same three
     * rows.
     */
    ArrayList<String> list2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_listview;
    }

    @Override
    protected void initView() {
        titleView.removeRightBtn();
        titleView.setTitleText("交易记录");
    }

    @Override
    protected void initValues() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list1.add(i + "");
        }
        for (int i = 0; i < 3; i++) {
            list2.add(i + "");
        }
        mAdapter = new CommonAdapter<String>(context, list1, R.layout.listitem_trade_record_first) {
            // Runs each time an outer row is shown; a recycled row view has its inner adapter and
            // click listener replaced rather than added to.
            @Override
            public void convert(ViewHolder helper, String item) {
                ((ListView) helper.getView(R.id.listView)).setAdapter(new CommonAdapter<String>(TradeRecordActivity.this.context, list2, R.layout.listitem_trade_record_second) {
                    @Override
                    public void convert(ViewHolder helper, String item) {

                    }
                });
                ((ListView) helper.getView(R.id.listView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position is not put in the intent, so every row opens the
                        // same detail screen.
                        startActivity(new Intent(TradeRecordActivity.this.context, TradeOrderDetailActivity.class));
                    }
                });
            }
        };
        commonListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {

    }


    private CommonAdapter<String> mAdapter;


}
