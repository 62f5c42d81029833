/*
 * Account screen subclass of BaseActivity that returns 0 as its layout id and does nothing in its
 * three setup hooks.
 */
package dorvatra.xinchang.activity.page4;

import dorvatra.xinchang.base.BaseActivity;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return 0;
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
