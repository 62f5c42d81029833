/*
 * Loads the signed-in user's profile from the server into the form, lets the user change the
 * avatar, birthday and phone number, and posts the whole form back as one JSON string. The avatar
 * is uploaded on its own as soon as it is picked, and only the server path it returns, kept in
 * mUserImage, is sent with the later save. A picked date comes back through the shared Handler,
 * and a verified phone number comes back through EventBus. Each successful save updates
 * UserManager's cached nick name and image and posts a reload event. The EventBus registration
 * made in initValues is undone in onDestroy.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CheckoutPhoneNumberActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.image.photo.CustomPhotoSelectedDialog;
import dorvatra.xinchang.impl.DataSelectDialog;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.UserInfo;
import dorvatra.xinchang.model.UserInfoDetail;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 编辑个人资料: 头像、昵称、生日和手机号. The phone number is changed through the SMS check of
 * CheckoutPhoneNumberActivity, which reports the new number with EventMessage type 8.
 */
public class UserInfoEditActivity extends BaseActivity {

    private TitleView titleView;
    private ImageView imgHead;
    private EditText editNickName;
    private TextView textBirthday;
    private TextView textPhone;
    private Button btnSave;

    /**
     * Picks the new avatar; the chosen file comes back in onActivityResult.
     */
    private CustomPhotoSelectedDialog psDialog;
    private DataSelectDialog dataSelectDialog;
    /**
     * Server path of the avatar; replaced once a new picture is uploaded.
     */
    private String mUserImage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        imgHead = (ImageView) findViewById(R.id.img_edit_user_head);
        editNickName = (EditText) findViewById(R.id.edit_user_nick_name);
        textBirthday = (TextView) findViewById(R.id.text_user_birthday);
        textPhone = (TextView) findViewById(R.id.text_user_phone);
        btnSave = (Button) findViewById(R.id.btn_save_user_info);
        titleView.setTitleText("编辑资料");
        psDialog = new CustomPhotoSelectedDialog(this);
        // mHandler already exists here because BaseActivity creates it before calling initView, so
        // the picked date reaches handleMessage.
        dataSelectDialog = new DataSelectDialog(this, mHandler);
    }

    @Override
    protected void initValues() {
        // Registered once per onCreate, so the matching unregister in onDestroy always has a
        // registration to remove.
        EventBus.getDefault().register(this);
        showProgressDialog(context, "加载中..");
        // The numeric user id is turned into a String by appending "", and the device token goes
        // with it.
        ServiceFactory.createServiceFrom(RequestApiService.class)
                .getUserInfoMessage(UserManager.getInstance().getUserId() + "", XinchangApplication.getDeviceToken())
                .enqueue(new MyCallBack<JsonResultBase<UserInfo>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<UserInfo> body) {
                        dismissProgressDialog();
                        // The fields are filled only when the code is 200 and data is present;
                        // otherwise the server message is shown, the form stays empty and
                        // mUserImage keeps its initial value.
                        if (body.getCode() == 200 && body.getData() != null) {
                            UserInfo info = body.getData();
                            mUserImage = info.getUserImage();
                            editNickName.setText(info.getNickName());
                            textBirthday.setText(info.getBirthday());
                            textPhone.setText(info.getTelphone());
                            // The stored avatar path is relative, so Config.API_URL is put in
                            // front of it for display.
                            showHead(Config.API_URL + mUserImage);
                        } else {
                            ToastUtil.showShortToast(context, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, errorMessage);
                    }
                });
    }

    /**
     * Takes an Object so that the same call can load either a URL String or a local File; the
     * nophoto picture shows while loading.
     */
    private void showHead(Object source) {
        Glide.with(context).load(source).placeholder(R.mipmap.nophoto).into(imgHead);
    }

    @Override
    protected void initListeners() {
        imgHead.setOnClickListener(this);
        textBirthday.setOnClickListener(this);
        textPhone.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_edit_user_head:
                psDialog.showImagePickDialog();
                // Only the first picked path is used later, in onActivityResult.
                psDialog.setSelect_cphotos(1);
                break;
            case R.id.text_user_birthday:
                dataSelectDialog.showDatePickDialog();
                break;
            case R.id.text_user_phone:
                // phoneType other than "1": after the check the user goes on to enter the new number
                Intent intent = new Intent(context, CheckoutPhoneNumberActivity.class);
                intent.putExtra("phoneNumber", textPhone.getText().toString());
                intent.putExtra("phoneType", "2");
                startActivity(intent);
                break;
            case R.id.btn_save_user_info:
                // The text is trimmed first, so a nick name made only of spaces counts as empty
                // and the save is blocked.
                if (!NotNull.isNotNull(editNickName.getText().toString().trim())) {
                    editNickName.requestFocus();
                    ToastUtil.showShortToast(context, "昵称不能为空");
                } else {
                    // true closes the screen once the save succeeds.
                    saveUserInfo(true);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 100: the date picked in DataSelectDialog
        if (msg.what == 100) {
            Bundle bundle = (Bundle) msg.obj;
            // The parts are joined exactly as the dialog supplies them, e.g. "1990", "05", "03"
            // gives 1990-05-03; no padding is added here.
            textBirthday.setText(bundle.getString("year") + "-" + bundle.getString("month") + "-" + bundle.getString("day"));
            // true marks the message as handled; any other what value falls through to false.
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneChanged(EventMessage message) {
        // 8: the new number is verified and is saved straight away
        if (message.getType() == EventMessage.USERINFO__UPDATA_PHONENUMBER) {
            textPhone.setText((String) message.getObject());
            // Saves the whole form, so unsaved nick name or birthday edits are sent too, and false
            // keeps the screen open.
            saveUserInfo(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no usable paths come back, NotNull.isNotNull is false and no upload starts.
        List<String> paths = ReleasePhotoGrid.pickedPaths(requestCode, resultCode, data);
        if (NotNull.isNotNull(paths))
            upLoadPortrait(paths.get(0));
    }

    /**
     * 上传头像
     */
    private void upLoadPortrait(final String path) {
        File file = new File(path);
        Map<String, RequestBody> params = new LinkedHashMap<>();
        // Retrofit puts the map key inside name="..." of the part header, so this key yields
        // form-data; name="data"; filename="a.jpg" for a file named a.jpg.
        params.put("data\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        showProgressDialog(context, "正在上传头像..");
        ServiceFactory.createServiceFrom(RequestApiService.class).upLoadPortrait(params, "1")
                .enqueue(new MyCallBack<JsonResultBase<List<PhotoVo>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<PhotoVo>> body) {
                        dismissProgressDialog();
                        if (body.getCode() == 200 && NotNull.isNotNull(body.getData())) {
                            // The first returned photo's server path replaces mUserImage; the
                            // profile itself keeps the old image until saveUserInfo runs.
                            mUserImage = body.getData().get(0).getSourceImg();
                            // The local file is shown, so the uploaded picture does not have to be
                            // downloaded again.
                            showHead(new File(path));
                        } else {
                            ToastUtil.showShortToast(context, NotNull.isNotNull(body.getMessage()) ? body.getMessage() : "图片上传失败");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, errorMessage);
                    }
                });
    }

    /**
     * 修改信息; on success the personal centre and profile pages reload (EventMessage type 1).
     */
    private void saveUserInfo(final boolean finishAfter) {
        // Read once and made final so the callback caches the same nick name that was sent.
        final String nickName = editNickName.getText().toString().trim();
        HashMap<String, String> obj = new HashMap<>();
        obj.put("userId", UserManager.getInstance().getUserId() + "");
        obj.put("nickName", nickName);
        // Holds either the path loaded in initValues or the one returned by the last upload.
        obj.put("userImage", mUserImage);
        obj.put("birthday", textBirthday.getText().toString());
        obj.put("telphone", textPhone.getText().toString());
        showProgressDialog(context, "正在保存..");
        // Gson turns the map into one JSON object of strings, e.g.
        // {"userId":"12","nickName":"Li",...}; key order follows the HashMap and is not fixed.
        ServiceFactory.createServiceFrom(RequestApiService.class).updateUserInfo(new Gson().toJson(obj))
                .enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase<UserInfoDetail>>(context) {
                    @Override
                    public void onSaved(JsonResultBase<UserInfoDetail> body) {
                        // Other screens that read UserManager see the new name and image without
                        // asking the server.
                        UserManager.getInstance().updateNickName(nickName);
                        UserManager.getInstance().updateUserImage(mUserImage);
                        EventMessage message = new EventMessage();
                        message.setType(EventMessage.USERCENTER_UPDATE);
                        EventBus.getDefault().post(message);
                        ToastUtil.showShortToast(context, "保存成功");
                        // finishAfter is false only on the phone-change path, which is triggered
                        // from another screen.
                        if (finishAfter)
                            finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initValues.
        EventBus.getDefault().unregister(this);
    }
}
