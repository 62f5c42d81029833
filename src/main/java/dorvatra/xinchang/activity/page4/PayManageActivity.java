/*
 * Presents a payment-management menu with two entries, one to change the payment password and one
 * to recover it. initListeners registers the activity as the click listener for both views.
 * onClick picks the target screen by view id and starts it. Unlike OrderDetailActivity, this
 * onClick does not call the base class's onClick.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

/**
 * 描述：支付管理
 */
public class PayManageActivity extends BaseActivity {

    @Bind(R.id.btn_modify_pay_pwd)
    TextView btnModifyPayPwd;
    @Bind(R.id.btn_find_pay_pwd)
    TextView btnFindPayPwd;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {

    }
    @Override
    protected void initListeners() {
        btnModifyPayPwd.setOnClickListener(this);
        btnFindPayPwd.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_modify_pay_pwd:   //修改支付密码
                Intent intent =new Intent(this, CertificateCodeAuthActivity.class);
                // The int extra "code_type" with value 2 goes to CertificateCodeAuthActivity along
                // with the request.
                intent.putExtra("code_type",2);
                startActivity(intent);
                break;
            case R.id.btn_find_pay_pwd: //找回支付密码
                // Recovery opens ForgetPwdActivity with no extras.
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;
        }
    }
}
