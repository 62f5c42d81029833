/*
 * Weibo share callback screen; all behavior comes from Umeng's WBShareCallBackActivity.
 */
package dorvatra.xinchang.umengshard;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
