package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Base of the release editors with a photo grid (house, old goods, old car, resume): the back key
 * asks before leaving, picked photos go to the grid, the fields are checked in order (only the
 * first one wrong is reported), then the photos are uploaded and the form is saved.
 */
public abstract class PhotoEditorActivity extends BaseActivity {

    protected ReleasePhotoGrid mPhotoGrid;
    protected RequestApiService mService = ServiceFactory.createServiceFrom(RequestApiService.class);

    /**
     * Posts the form with the photos of the listing, e.g. through post.
     */
    protected abstract void save(List<PhotoVo> photos);

    /**
     * The form is saved; data is the answer's data.
     */
    protected abstract void onSaved(Object data);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the screen closes only through confirmQuit's positive
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReleasePhotoGrid.confirmQuit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the grid, which ignores all but picker answers, so mPhotoGrid must
        // be set up in initView before any result can arrive.
        mPhotoGrid.onActivityResult(requestCode, resultCode, data);
    }

    protected static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Each check is true, after its message, when the field is wrong.
     */
    protected boolean empty(TextView view, String message) {
        return wrong(!NotNull.isNotNull(text(view)), message);
    }

    protected boolean badPhone(TextView view) {
        String phone = text(view);
        // Both rules must hold: exactly 11 characters and the checkPhone test.
        return wrong(phone.length() != 11 || !CheckPhoneNumber.checkPhone(phone), "请输入正确的手机号码");
    }

    protected boolean noPhoto() {
        return wrong(mPhotoGrid.getImgCount() == 0, "请上传图片~");
    }

    /**
     * Returning the flag lets checks chain with ||, so only the first wrong field shows a message.
     */
    private boolean wrong(boolean wrong, String message) {
        if (wrong)
            ToastUtil.showShortToast(this, message);
        return wrong;
    }

    /**
     * Uploads the new photos (pMt type), then saves.
     */
    protected void upload(int type) {
        mPhotoGrid.upload(type, new ReleasePhotoGrid.OnUploaded() {
            @Override
            public void onUploaded(List<PhotoVo> photos) {
                save(photos);
            }
        });
    }

    /**
     * Sends the form; the upload's progress dialog goes with the answer.
     */
    protected void post(Call<JsonResultBase> call) {
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // This closes the dialog the upload left up, whatever the answer is.
                dismissProgressDialog();
                // The HTTP status is tested first, then the app code in the body; only app code
                // 200 counts as saved.
                if (response.code() != 200) {
                    ToastUtil.showShortToast(context, "服务器请求异常~");
                } else if (response.body().getCode() != 200) {
                    ToastUtil.showShortToast(context, response.body().getMessage());
                } else {
                    ToastUtil.showShortToast(context, getString(R.string.commit_succeed_message_hit));
                    onSaved(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * The choices of a dialog, added to list once they arrive; a failure is reported if toast.
     */
    protected <T> void load(Call<JsonResultBase<List<T>>> call, final List<T> list, final boolean toast) {
        call.enqueue(new Callback<JsonResultBase<List<T>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<T>>> call, Response<JsonResultBase<List<T>>> response) {
                // A non-200 answer or null data leaves list unchanged, with no message.
                if (response.code() == 200 && response.body().getCode() == 200 && response.body().getData() != null)
                    list.addAll(response.body().getData());
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<T>>> call, Throwable t) {
                // Only a network failure can toast; a bad answer stays silent.
                if (toast)
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
