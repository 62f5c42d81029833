/*
 * Lets the user enter a new phone number, request a verification code for it, and submit that
 * code. When the server accepts the code, it posts an update event carrying the number on the
 * default EventBus and closes. The view fields are filled by the generated ViewBinder through the
 * @Bind annotations. Both buttons route to onClick, which checks the input and then calls
 * requestAuthCode or checkoutPhoneNumber. Both requests run asynchronously through Retrofit's
 * enqueue and report their results as toasts.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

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
 * des:修改手机号码
 */
public class ChangePhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields are package-visible because the generated binder assigns them directly as
     * target.new_phone_number and so on.
     */
    @Bind(R.id.new_phone_number)
    EditText new_phone_number;
    @Bind(R.id.text_auth_code)
    EditText text_auth_code;
    @Bind(R.id.text_get_auth_code)
    Button text_get_auth_code;
    @Bind(R.id.button_sure)
    Button button_sure;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_number_change;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        text_get_auth_code.setOnClickListener(this);
        button_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs BaseActivity's own click handling before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_sure://确定
                // Only the code field is checked for emptiness here; the number is sent as
                // currently entered, trimmed.
                if (!NotNull.isNotNull(text_auth_code.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请输入验证码");
                    text_auth_code.requestFocus();
                } else {
                    checkoutPhoneNumber(new_phone_number.getText().toString().trim(), text_auth_code.getText().toString().trim());
                }
                break;
            case R.id.text_get_auth_code://获取验证码
                // An empty number and a number that fails checkPhone show the same toast and
                // refocus the number field.
                if (!NotNull.isNotNull(new_phone_number.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请输入正确的手机号码");
                    new_phone_number.requestFocus();
                } else if (!CheckPhoneNumber.checkPhone(new_phone_number.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请输入正确的手机号码");
                    new_phone_number.requestFocus();
                } else {
                    //时间倒计时
                    TimeCount timeCount = new TimeCount(1000, 120000, text_get_auth_code);
                    // The countdown starts before the request is sent, so it runs whether or not
                    // the code is delivered.
                    timeCount.start();
                    requestAuthCode(new_phone_number.getText().toString().trim());
                    // Clears any previously typed code, so a code from an earlier request is not
                    // submitted with the new one.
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
        // A service proxy is created for each call; the second argument is passed exactly as
        // CheckoutPhoneNumberActivity passes it.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAuthCode(phoneNum, 3);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // Success needs both the HTTP status and the body's own code to equal 200; an HTTP
                // 200 whose body code is anything else counts as a failed send.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // On success the server's message is shown rather than a fixed text.
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    } else {
                        ToastUtil.showShortToast(context, "验证码发送失败");
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response arrives at all, as opposed to a
                // response with a non-200 status.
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
                    // On acceptance, the event type marks a phone-number update and the object is
                    // the new number, so any subscriber on the default bus can refresh its copy
                    // before this screen finishes.
                    if (response.body().getCode() == 200) {
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setType(EventMessage.USERINFO__UPDATA_PHONENUMBER);
                        eventMessage.setObject(phoneNum.toString());
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    } else {
                        // A rejected code shows the server's message and leaves the screen open,
                        // so the user can correct the code or request a new one.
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
