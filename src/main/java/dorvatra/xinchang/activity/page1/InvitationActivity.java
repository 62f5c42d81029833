/*
 * Builds a post from text and photos for one circle channel. Photos are uploaded first through
 * ReleasePhotoGrid, and only when that finishes does publish send the text, channel and returned
 * photo records to setInvitation. The channel id and name either come with the intent or are set
 * from CircleTypeActivity's result; while no id is known, the post is not sent. Results with any
 * other request code go to the photo grid, which handles its own picking.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.ReleasePhotoGrid;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 发帖: a post with text and photos into a city-circle channel. From the circle tab the channel is
 * given ("title", "titleId"); from the home page it is picked with CircleTypeActivity.
 */
public class InvitationActivity extends BaseActivity {

    /**
     * Request code of the channel picker; every other request code is routed to the photo grid, so
     * this value must not clash with the grid's codes.
     */
    private static final int REQUEST_TYPE = 11;
    // pMt of circle photos
    private static final int PHOTO_TYPE = 4;

    private TitleView titleView;
    private TextView textType;
    private EditText editContent;
    private ReleasePhotoGrid mPhotoGrid;
    private String mCircleName;
    private String mCircleId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_invitation);
        textType = (TextView) findViewById(R.id.text_invitation_type);
        editContent = (EditText) findViewById(R.id.edit_invitation_content);
        // No existing photos and no delete call, so a new post starts with an empty grid.
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.grid_invitation_photo), null, null);
    }

    @Override
    protected void initValues() {
        titleView.setTitleText("发帖");
        titleView.setRightButtonText("发布");
        mCircleName = getIntent().getStringExtra("title");
        mCircleId = getIntent().getStringExtra("titleId");
        textType.setText(mCircleName);
    }

    @Override
    protected void initListeners() {
        titleView.setRightButtonListener(this);
        // the channel is picked only when the caller gave none
        if (mCircleId == null) {
            textType.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Besides the channel text, only the title bar's right button uses this listener, so any
        // other click is treated as publish.
        if (v.getId() == R.id.text_invitation_type) {
            startActivityForResult(new Intent(context, CircleTypeActivity.class), REQUEST_TYPE);
            return;
        }
        // Final so that the upload callback sends the text as it was at click time.
        final String content = editContent.getText().toString().trim();
        if (mCircleId == null) {
            ToastUtil.showShortToast(context, "请选择圈子");
        } else if (content.length() == 0 && mPhotoGrid.getImgCount() == 0) {
            ToastUtil.showShortToast(context, "请输入内容或添加图片");
        } else {
            // Photos go up first so that the post can carry the records the upload returns.
            mPhotoGrid.upload(PHOTO_TYPE, new ReleasePhotoGrid.OnUploaded() {
                @Override
                public void onUploaded(List<PhotoVo> photos) {
                    publish(content, photos);
                }
            });
        }
    }

    private void publish(String content, List<PhotoVo> photos) {
        // Without user info, loginName and userImage are JSON null; the user id is still sent.
        LoginUserInfo user = UserManager.getInstance().getUserInfo();
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", "" + UserManager.getInstance().getUserId());
        obj.addProperty("loginName", user == null ? null : user.getNickName());
        obj.addProperty("userImage", user == null ? null : user.getUserImage());
        obj.addProperty("circleId", mCircleId);
        obj.addProperty("circleName", mCircleName);
        // The post text travels in the "title" field.
        obj.addProperty("title", content);
        // The uploaded photo records are serialised as a JSON array.
        obj.add("userPhotoVos", new Gson().toJsonTree(photos));
        ServiceFactory.createServiceFrom(RequestApiService.class).setInvitation(obj.toString())
                .enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase>(context) {
                    @Override
                    public void onSaved(JsonResultBase result) {
                        ToastUtil.showShortToast(context, "发布成功");
                        // RESULT_OK tells the caller that a post was made.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TYPE) {
            if (resultCode == RESULT_OK) {
                // Name and id are replaced together so that they keep matching.
                mCircleName = data.getStringExtra("CircleType");
                mCircleId = data.getStringExtra("CircleId");
                textType.setText(mCircleName);
            }
        } else {
            // Any other request code is a result of the photo grid's own picker.
            mPhotoGrid.onActivityResult(requestCode, resultCode, data);
        }
    }
}
