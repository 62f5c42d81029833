/*
 * Shows an order's detail screen and opens the payment screen from its pay button. BaseActivity
 * drives the sequence: getContentViewId supplies the layout, initView reads the order type from
 * the launching intent and adjusts visibility, and initListeners routes button clicks to onClick.
 * onClick handles the pay button and then passes every click on to the base class.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.HousePaySpreadActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;

/**
 * 描述：订单详情界面
 */

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.textPayTime)
    TextView textPayTime;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.imgOrderDetailGoodsPic)
    ImageView imgOrderDetailGoodsPic;
    @Bind(R.id.textOrderDetailGoodsName)
    TextView textOrderDetailGoodsName;
    @Bind(R.id.textOrderDetailGoodsDes)
    TextView textOrderDetailGoodsDes;
    @Bind(R.id.textOrderDetailGoodsPrice)
    TextView textOrderDetailGoodsPrice;
    @Bind(R.id.textOrderDetailGoodsStorePrice)
    TextView textOrderDetailGoodsStorePrice;
    @Bind(R.id.textOrderNum)
    TextView textOrderNum;
    @Bind(R.id.textOrderTime)
    TextView textOrderTime;
    @Bind(R.id.textOrderPhoneNum)
    TextView textOrderPhoneNum;
    @Bind(R.id.textOrderGoodsNum)
    TextView textOrderGoodsNum;
    @Bind(R.id.textOrderTotalPrice)
    TextView textOrderTotalPrice;
    @Bind(R.id.btnNowPay)
    Button btnNowPay;
    @Bind(R.id.layout_wait_use_order)
    LinearLayout layoutWaitUseOrder;
    /**
     * Stays -1 when the launching intent has no "orderType" extra. Only the value 2 changes the
     * layout.
     */
    private int orderType = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        orderType = getIntent().getIntExtra("orderType",-1);
        // For type 2 the wait-use section is shown and the pay button is removed from the layout.
        // Any other value, including the -1 default, leaves the visibility set in the XML.
        if(orderType == 2){
            layoutWaitUseOrder.setVisibility(View.VISIBLE);
            btnNowPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // The activity itself is the listener, so clicks arrive in its onClick below.
        btnNowPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnNowPay:
                Intent intent = new Intent(this,HousePaySpreadActivity.class);
                // The extra is the string "2", not an int, so the receiving screen must read it
                // with getStringExtra.
                intent.putExtra("order","2");
                startActivity(intent);
                break;
        }
        // Runs after the switch for every click, so the base class's click handling also applies
        // to the pay button.
        super.onClick(v);
    }
}
