/*
 * Reads a recharge amount, checks that it parses to a positive number, builds a PayInfo and hands
 * it to PayTool with the chosen payment channel. The activity registers on EventBus in initView
 * and unregisters in onDestroy, because WeChat pay results arrive as an EventBus message that is
 * forwarded to PayTool. UnionPay results come back through onActivityResult. On success it posts a
 * user-centre update and closes.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.pay.PayInfo;
import dorvatra.xinchang.pay.PayTool;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 账户充值: the amount is paid through PayTool (0 微信, 1 支付宝, 2 银联). There is no recharge order
 * endpoint, so the order number is made here from the user id and the time.
 */
public class AccountRechargeActivity extends BaseActivity {

    /**
     * Values passed to PayTool.Pay as the channel.
     */
    private static final int WENXINPAY = 0, ALIPAY = 1, UUNIONPAY = 2;
    /**
     * Order type of a recharge; 1 and 2 are release promotion and goods orders.
     */
    private static final int ORDER_TYPE_RECHARGE = 3;

    private EditText editAmount;
    private RadioGroup groupPayType;
    private Button btnPay;
    private PayTool mPayTool;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_recharge_pay;
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.titleView)).setTitleText("充值");
        editAmount = (EditText) findViewById(R.id.edit_recharge_amount);
        groupPayType = (RadioGroup) findViewById(R.id.group_recharge_pay_type);
        btnPay = (Button) findViewById(R.id.btn_recharge_pay);
        mPayTool = new PayTool(this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_recharge_pay)
            return;
        String amount = editAmount.getText().toString().trim();
        double yuan;
        // Unparseable text, such as "abc" or an empty field, becomes 0 and is rejected below,
        // along with 0 and negative amounts.
        try {
            yuan = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            yuan = 0;
        }
        if (yuan <= 0) {
            editAmount.requestFocus();
            ToastUtil.showShortToast(context, "请输入正确的充值金额");
            return;
        }
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderTitle("账户充值");
        payInfo.setDescribe("示例商户");
        payInfo.setOrderType(ORDER_TYPE_RECHARGE);
        // Example: user 42 gives "CZ42" followed by the current milliseconds, so two recharges
        // differ by their time.
        payInfo.setOrderNumber("CZ" + UserManager.getInstance().getUserId() + System.currentTimeMillis());
        int payType;
        // Alipay receives the amount as typed, while UnionPay and WeChat receive it converted with
        // Tools.changeY2F. With no radio button or an unknown one checked, WeChat is used.
        switch (groupPayType.getCheckedRadioButtonId()) {
            case R.id.radio_recharge_alipay:
                payType = ALIPAY;
                payInfo.setOrderPrice(amount);
                break;
            case R.id.radio_recharge_unionpay:
                payType = UUNIONPAY;
                payInfo.setOrderPrice(Tools.changeY2F(amount));
                break;
            default:
                payType = WENXINPAY;
                payInfo.setOrderPrice(Tools.changeY2F(amount));
                break;
        }
        mPayTool.Pay(payType, payInfo, new PayTool.onPayResultsListener() {
            @Override
            public void onPaySuccess() {
                // 1: the personal centre reloads the balance
                EventMessage message = new EventMessage();
                message.setType(EventMessage.USERCENTER_UPDATE);
                EventBus.getDefault().post(message);
                ToastUtil.showShortToast(context, "充值成功");
                finish();
            }

            @Override
            public void onFailure(String status) {
                // PayTool's status text is shown as is, and the screen stays open for another try.
                ToastUtil.showShortToast(context, status);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxPayResult(EventMessage message) {
        // 6：微信支付结果
        if (message.getType() == EventMessage.WX_PAY_RESULT) {
            // The object is cast to the WeChat SDK's BaseResp, so a message of this type must
            // carry one.
            mPayTool.onWxPayResult((BaseResp) message.getObject());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 银联 results
        if (data != null)
            mPayTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from keeping the finished activity and delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
