/*
 * WeChat share callback screen; all behavior comes from Umeng's WXCallbackActivity.
 */
package dorvatra.xinchang.umengshard;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXShardActivity extends WXCallbackActivity {
}
