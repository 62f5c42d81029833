/*
 * Shows the layout of the shop-video screen and leaves all three setup hooks empty, so it has no
 * data or listeners.
 */
package dorvatra.xinchang.activity.page4;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class MyShopVideoActivity extends BaseActivity {

	@Override
	protected int getContentViewId() {
		return R.layout.activity_myshop_video;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initValues() {

	}

	@Override
	protected void initListeners() {

	}
}
