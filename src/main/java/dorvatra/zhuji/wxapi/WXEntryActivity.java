/*
 * Handles WeChat responses the same way: errCode 0 goes to the superclass, and any other code
 * shows a cancel toast and finishes the activity without touching any progress dialog.
 */
package dorvatra.zhuji.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import dorvatra.xinchang.utils.ToastUtil;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	public void onResp(BaseResp resp) {
		if (resp != null) {
			if (resp.errCode == 0) {
				// 成功回调
				super.onResp(resp);
			} else {
				// 用户取消回调
				ToastUtil.showLong(WXEntryActivity.this, "用户取消");
				finish();
			}
		}
	}
}
