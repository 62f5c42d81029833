/*
 * Runs the payment step for promoting a house listing: order details arrive as intent extras, are
 * shown as four title/info rows, and one of the check boxes picks the payment channel. Confirming
 * builds a PayInfo and hands it to PayTool with a listener; success opens FreeReleaseActivity and
 * finishes this screen, failure shows the status text. PayTool also needs results that come back
 * later. WeChat results arrive through EventBus, which is registered in initView and unregistered
 * in onDestroy, and other results come through onActivityResult.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.FreeReleaseActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.pay.PayInfo;
import dorvatra.xinchang.pay.PayTool;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 房源推广支付界面
 */
public class HousePaySpreadActivity extends BaseActivity {

    @Bind(R.id.list_pay)
    ListViewMeasure listPay;
    @Bind(R.id.weixin_button)
    CheckBox weixinButton;
    @Bind(R.id.alipay_button)
    CheckBox alipayButton;
    @Bind(R.id.unionpay_button)
    CheckBox unionpay_button;
    @Bind(R.id.purse_button)
    CheckBox purseButton;

    /**
     * Read from the "Type" extra, -1 when absent, and only passed on to FreeReleaseActivity after
     * a successful payment.
     */
    private int mType;
    private String orderID;
    private String orderPrice;
    private String generalizeTime; //推广时长，天
    private String category; //发布类别
    private PayTool mPayTool;
    private String mTitle;
    private static final int WENXINPAY=0,ALIPAY=1,UUNIONPAY=2;
    /**
     * Holds one of the channel constants, or 3 once the wallet box is clicked.
     */
    private int mPayType=WENXINPAY;//选中的支付方式，默认是微信;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderID = intent.getStringExtra("orderID");
        orderPrice = intent.getStringExtra("orderPrice");
        generalizeTime = intent.getStringExtra("time");
        category = intent.getStringExtra("typeName");
        mTitle = intent.getStringExtra("title");

        mType = intent.getIntExtra("Type",-1);

        // EventBus registration happens here so a WeChat result event can reach
        // onEventWxPayResult; onDestroy undoes it.
        mPayTool=new PayTool(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxPayResult(EventMessage eventMessage){
        // 6：微信支付结果
        if (eventMessage.getType() == EventMessage.WX_PAY_RESULT) {
            if (mPayTool!=null){
                mPayTool.onWxPayResult((BaseResp) eventMessage.getObject());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {
        setAdapter();
    }

    private void setAdapter(){
        // Rows are built in a fixed order: title, category, duration and total; a missing time
        // extra reads "null天" because of string concatenation.
        List<Map<String,String>>  list=new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("title", "标题");
        item1.put("info", mTitle);
        list.add(item1);
        HashMap<String, String> item2 = new HashMap<>();
        item2.put("title", "类别");
        item2.put("info", category);
        list.add(item2);
        HashMap<String, String> item3 = new HashMap<>();
        item3.put("title", "时长");
        item3.put("info", generalizeTime+"天");
        list.add(item3);
        HashMap<String, String>  item4= new HashMap<>();
        item4.put("title", "总计");
        item4.put("info", orderPrice);
        list.add(item4);

        SimpleAdapter adapter=new SimpleAdapter(this,list,R.layout.activity_payinfo_item,new String[]{"title", "info"},new int[]{R.id.tv_pay_title,R.id.tv_pay_info});
        listPay.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({ R.id.weixin_button, R.id.alipay_button,R.id.unionpay_button, R.id.purse_button, R.id.button_pay_sure,R.id.text_pay_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_button: //微信
                // A CheckBox toggles itself on click, so each branch sets all four boxes
                // explicitly to keep exactly one checked and records the choice in mPayType.
                weixinButton.setChecked(true);
                alipayButton.setChecked(false);
                purseButton.setChecked(false);
                unionpay_button.setChecked(false);
                mPayType=WENXINPAY;
                break;
            case R.id.alipay_button:// 支付宝
                weixinButton.setChecked(false);
                alipayButton.setChecked(true);
                purseButton.setChecked(false);
                unionpay_button.setChecked(false);
                mPayType=ALIPAY;
                break;
            case R.id.purse_button: //钱包
                weixinButton.setChecked(false);
                alipayButton.setChecked(false);
                unionpay_button.setChecked(false);
                purseButton.setChecked(true);
                mPayType=3;
                break;
            case R.id.unionpay_button:
                unionpay_button.setChecked(true);
                weixinButton.setChecked(false);
                alipayButton.setChecked(false);
                purseButton.setChecked(false);
                mPayType=UUNIONPAY;
                break;
            case R.id.button_pay_sure:// 支付
                // The describe text and order type 1 are the same for every order.
                PayInfo payInfo=new PayInfo();
                payInfo.setOrderTitle(mTitle);
                payInfo.setDescribe("示例商户");
                payInfo.setOrderType(1);
                payInfo.setOrderNumber(orderID);
                // WeChat and UnionPay get the price converted by Tools.changeY2F, while Alipay
                // gets the orderPrice string unchanged.
                switch (mPayType){
                    case WENXINPAY:
                        payInfo.setOrderPrice(Tools.changeY2F(String.valueOf(orderPrice)));
                        mPayTool.Pay(WENXINPAY,payInfo,new MyPayResultsListener());
                        break;
                    case ALIPAY:
                        payInfo.setOrderPrice(orderPrice);
                        mPayTool.Pay(ALIPAY,payInfo,new MyPayResultsListener());
                        break;
                    case UUNIONPAY:
                        payInfo.setOrderPrice(Tools.changeY2F(String.valueOf(orderPrice)));
                        mPayTool.Pay(UUNIONPAY,payInfo,new MyPayResultsListener());
                        break;
                }
                break;
            case R.id.text_pay_phone:
                //服务电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                // ACTION_DIAL only fills the number into the dialer; the user still has to start
                // the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * A new listener is created for each payment; success leads to onPaySuccessStart, and failure
     * shows PayTool's status string as a toast.
     */
    private class MyPayResultsListener implements PayTool.onPayResultsListener{
        @Override
        public void onPaySuccess() {
            onPaySuccessStart();
        }

        @Override
        public void onFailure(String Status) {
            ToastUtil.showShortToast(context,Status);
        }
    }

    /**
     * Finishing removes the payment screen from the back stack, so going back from the
     * free-release screen does not return to the paid order.
     */
    private void onPaySuccessStart(){
        //支付成功跳转到免费界面
        Intent intent = new Intent(this, FreeReleaseActivity.class);
        intent.putExtra("Type", mType);
        intent.putExtra("title", mTitle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come back without data are not forwarded to PayTool.
        if (data != null && mPayTool!=null) {
            mPayTool.onActivityResult(requestCode, resultCode, data);
        }
    }

}
