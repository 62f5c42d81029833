/*
 * First step of a password reset: the user enters a phone number, it is checked locally, and the
 * server is asked to send an SMS code. On success the number is passed on to ForgetPwdActivity.
 * That next screen closes this one through AppManager once the password has been changed.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class ForgetPwdTelNumActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.edit_tel_number)
    EditTextWithDel editTelNumber;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * Holds the trimmed text from the last next-step click; it is refreshed on every click.
     */
    private String phoneNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_tel_num;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Whatever BaseActivity does with clicks runs before this screen's own handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next_step:
                phoneNum = editTelNumber.getText().toString().trim();
                // An empty or missing number is stopped here with a toast, before the length and
                // format checks run.
                if (!NotNull.isNotNull(phoneNum)) {
                    ToastUtil.showShortToast(this, "手机号码不能为空");
                } else {
                    // A number needs exactly 11 characters and must also pass
                    // CheckPhoneNumber.checkPhone; "1380013800" (10 characters) fails the length
                    // test before the format check is reached.
                    if (phoneNum.length() != 11 || !CheckPhoneNumber.checkPhone(phoneNum)) {
                        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //获取网络数据
                       requestTelephone(phoneNum);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * phoneNum is final so the anonymous callback can pass it to the next screen.
     */
    private void requestTelephone(final String phoneNum) {
        //调用API
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).forgotPwdSendSms(phoneNum);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Only HTTP 200 together with a body code of 200 moves on. Any other body code
                    // shows the server's message in a dialog, and a different HTTP status shows a
                    // fixed failure toast.
                    if (response.body().getCode() == 200) {
                        Intent intent = new Intent(context, ForgetPwdActivity.class);
                        // The key "phoneNum" must match the one ForgetPwdActivity reads in
                        // initView.
                        intent.putExtra("phoneNum", phoneNum);
                        // This screen stays open under the next one, so the user can still return
                        // to it.
                        startActivity(intent);
                    } else {
                        CustomAlertDialog.showDialog(context,
                                response.body().getMessage(), "我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        CustomAlertDialog.dismissDialog();
                                    }
                                });
                    }
                } else {
                    ToastUtil.showShortToast(ForgetPwdTelNumActivity.this.context, "网络连接失败！");
                }


            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(ForgetPwdTelNumActivity.this.context, "网络不给力,请检查您的网络连接");
            }
        });

    }
}
