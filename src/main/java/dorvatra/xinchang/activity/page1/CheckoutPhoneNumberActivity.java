/*
 * Verifies the user's existing phone number, which is passed in as the "phoneNumber" extra, by
 * sending it a code and checking the code the user types. The "phoneType" extra decides what
 * happens after a successful check. A value of "1" posts a verify event and closes the screen; any
 * other value opens ChangePhoneNumberActivity. Views are located by hand in initView, and the
 * intent extras are read in initValues. Requests are sent asynchronously through Retrofit and
 * report their results by toast.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.TimeCount;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 验证手机号码
 */
public class CheckoutPhoneNumberActivity extends BaseActivity implements View.OnClickListener {


    private EditText text_auth_code;
    private Button text_get_auth_code;
    private Button button_sure;
    /**
     * Comes only from the intent; this screen has no field for editing the number.
     */
    private String phoneNumber;
    /**
     * Compared only against "1"; any other value, including null when the extra is absent, takes
     * the change-number path.
     */
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initView() {
        text_auth_code = (EditText) findViewById(R.id.text_auth_code);
        text_get_auth_code = (Button) findViewById(R.id.text_get_auth_code);
        button_sure = (Button) findViewById(R.id.button_sure);
    }

    @Override
    protected void initValues() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        type = getIntent().getStringExtra("phoneType");
    }

    @Override
    protected void initListeners() {
        text_get_auth_code.setOnClickListener(this);
        button_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_sure://确定
                // The code must be non-empty after trimming before the intent's number is
                // submitted with it.
                if (!NotNull.isNotNull(text_auth_code.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请输入您的验证码");
                    text_auth_code.requestFocus();
                } else {
                    checkoutPhoneNumber(phoneNumber, text_auth_code.getText().toString().trim());
                }
                break;
            case R.id.text_get_auth_code://获取验证码
                // When the intent's number fails checkPhone, the click does nothing at all: no
                // toast, no countdown and no request.
                if (CheckPhoneNumber.checkPhone(phoneNumber)) {
                    //120s 时间倒计时
                    TimeCount timeCount = new TimeCount(120000, 1000, text_get_auth_code);
                    // The countdown starts before the request, so it runs regardless of whether
                    // the send succeeds.
                    timeCount.start();
                    requestAuthCode(phoneNumber);
                    text_auth_code.setText("");

                }
                break;
        }

    }

    /**
     * 请求验证码
     *
     * @param phoneNum
     */
    private void requestAuthCode(final String phoneNum) {
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAuthCode(phoneNum, 3);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Unlike the change screen, a successful send is silent; only a non-200 body
                    // code shows the server's message.
                    if (response.body().getCode() != 200) {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 验证手机号
     *
     * @param phoneNum 手机号
     */
    private void checkoutPhoneNumber(final String phoneNum, String code) {
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).checkPhoneNumber(phoneNum, code);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The constant-first equals stays false for a null type instead of
                        // throwing. For example, "1" posts the verify event, while "2" or null
                        // opens the change screen.
                        if ("1".equals(type)) {
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setType(EventMessage.USERINFO_VERIFY__PHONENUMBER);
                            eventMessage.setObject(phoneNum.toString());
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        } else {
                            Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
                            startActivity(intent);
                            // Finishing after starting the change screen removes this verification
                            // step from the back stack.
                            finish();
                        }
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
