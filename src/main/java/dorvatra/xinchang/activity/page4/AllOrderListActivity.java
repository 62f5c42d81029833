/*
 * Lists orders filtered by a type passed in the intent extras. initValues reads that type, then
 * fills a swipe adapter whose convert step labels each row's status and action button and retitles
 * the screen to match. The action button's click opens a screen chosen by the same type and
 * forwards the type as the orderType extra. The type read here therefore drives both what is shown
 * and where taps lead.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CommentEditorActivity;
import dorvatra.xinchang.activity.page1.HousePaySpreadActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.customview.TitleView;

/**
 * Description: 全部订单
 */
public class AllOrderListActivity extends BaseActivity {
    private ListView mListView;
    /**
     * Order filter read from the intent; it stays 0 when no extras arrive. Values 1 to 4 select
     * pending payment, pending use, pending review and refund labels. Values 0 and -1 keep the row
     * layout's own labels.
     */
    private int orderType;
    private TitleView titleView;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_orderlist;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.order_listview);
        titleView = (TitleView) findViewById(R.id.titleView);

    }

    @Override
    protected void initValues() {

        // Bundle.getInt returns 0 for a missing key, so extras without intent_type_key behave the
        // same as no extras at all.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderType = bundle.getInt("intent_type_key");
        }

        // The ten strings "0" to "9" give the list ten rows. convert never reads the string, so
        // every row is labelled the same way.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }

        mListView.setAdapter(new CommonSwipeAdapter<String>(context, list, R.layout.listitem_all_orderlist) {
            @Override
            public void convert(View convertView, String bean) {

                // The title is set inside convert, so it is applied again for each row drawn. It
                // comes out the same every time because it depends only on orderType.
                if (orderType != -1 && orderType != 0) {
                    if (orderType == 1) {
                        setText(R.id.text_order_status, "待付款");
                        setText(R.id.btn_order_apply, "待付款");
                        titleView.setTitleText("待付款");
                    } else if (orderType == 2) {
                        setText(R.id.text_order_status, "待使用");
                        setText(R.id.btn_order_apply, "查看券码");
                        titleView.setTitleText("待使用");
                    } else if (orderType == 3) {
                        setText(R.id.text_order_status, "待评价");
                        setText(R.id.btn_order_apply, "待评价");
                        titleView.setTitleText("待评价");
                    } else if (orderType == 4) {
                        setText(R.id.text_order_status, "退款中");
                        titleView.setTitleText("退款/售后");
                        // Type 4 has no action button: the button is hidden rather than
                        // relabelled.
                        getView(R.id.btn_order_apply).setVisibility(View.GONE);
                    }
                }

                getView(R.id.btn_order_apply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The checks run in turn with no else, but their values are distinct, so
                        // at most one sets the class. Type 3 opens CommentEditorActivity, 0 opens
                        // HousePaySpreadActivity, and 1, 2 or 4 open OrderDetailActivity. Any
                        // other value, such as -1, sets no class on the intent. For example, a
                        // list opened with type 2 sends its 查看券码 taps to OrderDetailActivity with
                        // orderType 2.
                        if (orderType == 3) {
                            intent.setClass(context, CommentEditorActivity.class);
                        }
                        if (orderType == 0) {
                            intent.setClass(context, HousePaySpreadActivity.class);
                        }

                        if (orderType == 1) {
                            intent.setClass(context, OrderDetailActivity.class);
                        }

                        if (orderType == 2) {
                            intent.setClass(context, OrderDetailActivity.class);
                        }

                        if (orderType == 4) {
                            intent.setClass(context, OrderDetailActivity.class);
                        }
                        // The receiving screen gets the filter under the key orderType, which
                        // differs from the intent_type_key this screen reads.
                        intent.putExtra("orderType", orderType);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public boolean deleteEnable(String bean) {
                return true;
            }

            @Override
            public void delete(String bean) {

            }

            @Override
            public void edit(String bean) {

            }


        });

    }

    @Override
    protected void initListeners() {
    }


}
