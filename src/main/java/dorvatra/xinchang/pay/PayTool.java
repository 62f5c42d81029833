/*
 * Pay stores the listener in mListener and asks PayService.pay for a paid or not-paid answer; for
 * WeChat that answer is wrapped in a BaseResp and posted on EventBus, for other channels the
 * listener is told at once. onWxPayResult and onActivityResult report later answers to the
 * listener stored by the last Pay call, so Pay must run first, and each new Pay replaces the
 * previous listener.
 */
package dorvatra.xinchang.pay;

import android.app.Activity;
import android.content.Intent;

import com.paystandin.PayService;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

import dorvatra.xinchang.model.EventMessage;

/**
 * Pays an order over WeChat (0), Alipay (1) or UnionPay (2). WeChat answers through EventBus
 * (EventMessage type 6 with its BaseResp), which the paying screen hands back to onWxPayResult.
 */
public class PayTool {

    public interface onPayResultsListener {
        void onPaySuccess();

        void onFailure(String status);
    }

    private onPayResultsListener mListener;

    public PayTool(Activity activity) {
    }

    public void Pay(int payType, PayInfo info, onPayResultsListener listener) {
        mListener = listener;
        boolean paid = PayService.pay(payType, info.getOrderNumber(), info.getOrderPrice());
        if (payType == PayService.WECHAT) {
            // WeChat's answer: 0 paid, -2 cancelled by the user
            BaseResp resp = new BaseResp();
            resp.errCode = paid ? 0 : -2;
            EventMessage message = new EventMessage();
            message.setType(EventMessage.WX_PAY_RESULT);
            message.setObject(resp);
            // The listener is not called here; it hears the outcome only when this message is
            // handed back to onWxPayResult.
            EventBus.getDefault().post(message);
        } else if (paid) {
            listener.onPaySuccess();
        } else {
            listener.onFailure("支付失败");
        }
    }

    public void onWxPayResult(BaseResp resp) {
        if (mListener == null) {
            return;
        }
        // Any nonzero errCode, not only -2, is reported as cancelled.
        if (resp.errCode == 0) {
            mListener.onPaySuccess();
        } else {
            mListener.onFailure("支付已取消");
        }
    }

    // UnionPay's answer: "pay_result" is success, fail or cancel
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outcome comes from this extra alone; requestCode and resultCode are not checked.
        String result = data.getStringExtra("pay_result");
        if (result == null || mListener == null) {
            return;
        }
        // Case is ignored, so SUCCESS counts; anything other than success or cancel, such as fail,
        // reports 支付失败.
        if (result.equalsIgnoreCase("success")) {
            mListener.onPaySuccess();
        } else if (result.equalsIgnoreCase("cancel")) {
            mListener.onFailure("支付已取消");
        } else {
            mListener.onFailure("支付失败");
        }
    }
}
