/*
 * Checkout screen for one order: it reads the order number, goods name, unit price, count and
 * total from the launching Intent, shows them, and lets the user pick a payment type with three
 * mutually exclusive checkboxes. Confirming builds a PayInfo and hands it to PayTool with a type
 * code, and results come back through MyPayResultsListener, which either opens the order detail
 * screen or toasts the failure text. A WX_PAY_RESULT event received over EventBus is passed back
 * into PayTool as a BaseResp. Both the title back button and the hardware back key ask for
 * confirmation before leaving.
 */
package dorvatra.xinchang.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.AllOrderListActivity;
import dorvatra.xinchang.activity.page4.OrderDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.pay.PayInfo;
import dorvatra.xinchang.pay.PayTool;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class PlaceOrderPayActivity extends BaseActivity {
    @Bind(R.id.total_amount)
    TextView totalAmount;
    @Bind(R.id.tv_order_goods_name)
    TextView tv_order_goods_name;
    @Bind(R.id.tv_order_goods_price)
    TextView tv_order_goods_price;
    @Bind(R.id.tv_order_goods_number)
    TextView tv_order_goods_number;
    @Bind(R.id.weixin_button)
    CheckBox weixinButton;
    @Bind(R.id.alipay_button)
    CheckBox alipayButton;
    @Bind(R.id.purse_button)
    CheckBox purseButton;
    @Bind(R.id.title_text)
    TitleView mTitleView;

    private PayTool mPayTool;
    private static final int WENXINPAY = 0;
    private static final int ALIPAY = 1;
    /**
     * Defaults to WENXINPAY, so confirming without touching any checkbox takes that branch; the
     * purse choice stores 3, which matches neither code and reaches the default branch.
     */
    private int mPayType = WENXINPAY;
    //订单编号
    private String orderNumber;
    //商品名称
    private String GoodsName ;
    //商品的数量
    private int GoodsCount;
    //商品的价格
    private String Goodsprice;
    //需要支付的总价格
    private float payPrice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_place_order_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra leaves the strings null, the total at 0 and the count at -1, so setView
        // would then show "0.0" and "-1".
        orderNumber = intent.getStringExtra("orderNumber");
        GoodsName = intent.getStringExtra("GoodsName");
        Goodsprice = intent.getStringExtra("UnitPrice");
        payPrice = intent.getFloatExtra("TotalPrice",0);
        GoodsCount = intent.getIntExtra("GoodsCount",-1);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView; EventBus keeps registered
        // subscribers, so without this the finished activity would still receive events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {
        //视图赋值
        setView();
        // mPayTool is created only here, so the pay branch of onClick needs initValues to have
        // run, and onEventWxPayResult checks it for null.
        mPayTool = new PayTool(this);
    }

    private void setView() {
        // Relies on the fields read from the Intent in initView; the total is shown by
        // float-to-string conversion, e.g. 20f becomes "20.0" and 12.5f becomes "12.5".
        tv_order_goods_name.setText(GoodsName);
        tv_order_goods_price.setText(Goodsprice);
        tv_order_goods_number.setText(GoodsCount+"");
        totalAmount.setText(payPrice+"");
    }

    @Override
    protected void initListeners() {
        // The title back button goes through the same confirmation dialog as the hardware back
        // key.
        mTitleView.setOnBackClickListener(new TitleView.onBackClickListener() {
            @Override
            public void onClick(View v) {
                showHitDialog();
            }
        });
    }

    private void showHitDialog() {
        CustomAlertDialog.showDialog(PlaceOrderPayActivity.this, "确认要放弃支付？", "下单后30分钟未支付完成,订单自动取消,请尽快支付", "放弃支付", "继续支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The positive button abandons payment by opening the order list and finishing
                // this screen; the negative one only closes the dialog so the user stays here.
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        //放弃支付
                        Intent intent = new Intent(PlaceOrderPayActivity.this, AllOrderListActivity.class);
                        startActivity(intent);
                        PlaceOrderPayActivity.this.finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //自定义返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true for the back key consumes it, so default handling does not finish the
            // activity; leaving is decided by the dialog.
            showHitDialog();
        }else{
            return super.onKeyDown(keyCode,event);
        }
        return true;
    }

    @Override
    @OnClick({R.id.weixin_button, R.id.alipay_button, R.id.purse_button, R.id.button_pay_sure, R.id.text_pay_phone})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.weixin_button:
                // Each choice checks its own box and unchecks the other two, so exactly one stays
                // checked after any of these clicks, and the matching code is stored in mPayType.
                weixinButton.setChecked(true);
                alipayButton.setChecked(false);
                purseButton.setChecked(false);
                mPayType = WENXINPAY;
                break;
            case R.id.alipay_button:
                weixinButton.setChecked(false);
                alipayButton.setChecked(true);
                purseButton.setChecked(false);
                mPayType = ALIPAY;
                break;
            case R.id.purse_button:
                weixinButton.setChecked(false);
                alipayButton.setChecked(false);
                purseButton.setChecked(true);
                mPayType = 3;
                break;
            case R.id.button_pay_sure://付款
                // Title, fixed description, order type and order number are set the same way for
                // every pay type; only the price form and the type code passed to Pay differ
                // below.
                PayInfo payInfo = new PayInfo();
                //订单名称
                payInfo.setOrderTitle(GoodsName);
                //订单描述
                payInfo.setDescribe("示例商户");
                //订单类型
                payInfo.setOrderType(2);
                //订单号
                payInfo.setOrderNumber(orderNumber);
                switch (mPayType) {
                    case WENXINPAY:
                        // Both branches send the same total in different forms: for 12.5f the
                        // ALIPAY branch sends the string "12.5", while this branch first runs that
                        // same string through Tools.changeY2F.
                        payInfo.setOrderPrice(Tools.changeY2F(String.valueOf(payPrice)));
                        // Each call gets a fresh listener; on success it leaves this screen, on
                        // failure it toasts the Status text it receives.
                        mPayTool.Pay(0, payInfo, new MyPayResultsListener());
                        break;
                    case ALIPAY:
                        payInfo.setOrderPrice(String.valueOf(payPrice));
                        mPayTool.Pay(1, payInfo, new MyPayResultsListener());
                        break;
                    default:
                        ToastUtil.showLong(this, "开发中..");
                        break;
                }
                break;
            case R.id.text_pay_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intents);
                break;

        }
    }

    private class MyPayResultsListener implements PayTool.onPayResultsListener {

        @Override
        public void onPaySuccess() {
            onPaySuccessJump();
        }

        @Override
        public void onFailure(String Status) {
            ToastUtil.showShortToast(context, Status);
        }
    }

    private void onPaySuccessJump() {
        Toast.makeText(PlaceOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        // The detail screen is started without extras, and finish removes this payment screen from
        // the back stack.
        Intent intent = new Intent(PlaceOrderPayActivity.this, OrderDetailActivity.class);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxPayResult(EventMessage message) {
        // ThreadMode.MAIN delivers this on the main thread; the type check skips other
        // EventMessage kinds, and for WX_PAY_RESULT the payload must be a BaseResp or the cast
        // throws.
        if (message.getType() == EventMessage.WX_PAY_RESULT && mPayTool != null) {
            mPayTool.onWxPayResult((BaseResp) message.getObject());
        }
    }
}
