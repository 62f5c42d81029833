/*
 * Collects a contact name, a phone number and an optional note, checks them, and sends a claim for
 * the shop id from the intent together with the logged-in user's id. A progress dialog covers the
 * request. A response with code 200 closes the screen; any other code or a network failure shows
 * the message and keeps the form for another try.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 店铺认领: the logged-in user asks to become the owner of the shop (extras "shopName", "pSd");
 * the claim waits for the server's review.
 */
public class ClaimShopActivity extends BaseActivity {

    private EditText editName;
    private EditText editPhone;
    private EditText editContent;
    /**
     * Id of the shop being claimed, read once in initValues and sent as "shopId".
     */
    private String pSd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_claim_shop;
    }

    @Override
    protected void initView() {
        editName = (EditText) findViewById(R.id.edit_claim_name);
        editPhone = (EditText) findViewById(R.id.edit_claim_phone);
        editContent = (EditText) findViewById(R.id.edit_claim_content);
        ((TitleView) findViewById(R.id.title_claim_shop)).setTitleText("店铺认领");
    }

    @Override
    protected void initValues() {
        pSd = getIntent().getStringExtra("pSd");
        ((TextView) findViewById(R.id.text_claim_shop_name)).setText(getIntent().getStringExtra("shopName"));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_claim_submit).setOnClickListener(this);
    }

    /**
     * Only the submit button has this listener, so every click is a submit attempt.
     */
    @Override
    public void onClick(View v) {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        // Checks stop at the first failure: an empty name, then a phone that is not exactly 11
        // characters or fails CheckPhoneNumber. The note may be empty.
        if (name.length() == 0) {
            ToastUtil.showShortToast(context, "请填写联系人姓名");
        } else if (phone.length() != 11 || !CheckPhoneNumber.checkPhone(phone)) {
            ToastUtil.showShortToast(context, "请填写正确的手机号码");
        } else {
            submitClaim(name, phone, editContent.getText().toString().trim());
        }
    }

    private void submitClaim(String name, String phone, String content) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shopId", pSd);
        // Concatenating with an empty string sends the user id as a JSON string.
        obj.addProperty("userId", "" + UserManager.getInstance().getUserId());
        obj.addProperty("userName", name);
        obj.addProperty("telphone", phone);
        obj.addProperty("content", content);
        // Both callbacks dismiss this dialog before showing their toast.
        showProgressDialog(context, "正在提交……");
        ServiceFactory.createServiceFrom(RequestApiService.class).addShopClaim(obj.toString())
                .enqueue(new MyCallBack<JsonResultBase>() {
                    @Override
                    public void onSuccessful(JsonResultBase result) {
                        dismissProgressDialog();
                        // Only code 200 counts as accepted, and only then does the screen close.
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast(context, "认领已提交，请等待审核");
                            finish();
                        } else {
                            ToastUtil.showShortToast(context, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, errorMessage);
                    }
                });
    }
}
