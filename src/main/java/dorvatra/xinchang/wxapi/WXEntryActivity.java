/*
 * Handles WeChat SDK callbacks on top of the Umeng callback activity. A response with errCode 0 is
 * passed to the superclass. Any other code shows a cancel toast, dismisses the shared progress
 * dialog and finishes the activity. A null response is ignored.
 */
package dorvatra.xinchang.wxapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * <p>
 * 接入微信SDK，与微信项目通信所需的接口
 * </p>
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp != null) {
			if (resp.errCode == 0) {
				// 成功回调
				super.onResp(resp);
			} else {
				// 用户取消回调
				ToastUtil.showLong(WXEntryActivity.this, "用户取消");
				ProgressDialogUtil.dismissProgressDialog();
				finish();
			}
		}

	}
}
