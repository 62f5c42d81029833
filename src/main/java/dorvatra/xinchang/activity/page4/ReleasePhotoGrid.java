package dorvatra.xinchang.activity.page4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.image.photo.AddPhotoAdapter;
import dorvatra.xinchang.image.photo.BottomPopupOption;
import dorvatra.xinchang.image.photo.CustomPhotoSelectedDialog;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.utils.BitmapUtils;
import dorvatra.xinchang.utils.PicUpLoadUtils;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * The photo grid of the release and modify screens (as in OldCarEditorActivity): the "add" tile
 * opens the picker, another tile offers delete or full-size view. Photos already on the server are
 * shown by their sourceImg and deleted there through the given call. Its static helpers (choice
 * dialogs, picked paths, save answers) serve the other editors too.
 */
public class ReleasePhotoGrid {

    public interface DeleteCall {
        Call<JsonResultBase> call(PhotoVo photo);
    }

    public interface OnUploaded {
        void onUploaded(List<PhotoVo> photos);
    }

    /**
     * The limit counts photos only; the add tile is extra and is dropped once the grid is full.
     */
    private static final int MAX_PHOTO = 4;
    private Activity mActivity;
    private AddPhotoAdapter mAdapter;
    private CustomPhotoSelectedDialog psDialog;
    private List<String> imgpaths = new ArrayList<>();
    private List<PhotoVo> mServerPhotos = new ArrayList<>();
    private DeleteCall mDeleteCall;

    public ReleasePhotoGrid(Activity activity, GridView grid, List<PhotoVo> serverPhotos, DeleteCall deleteCall) {
        mActivity = activity;
        mDeleteCall = deleteCall;
        psDialog = new CustomPhotoSelectedDialog(activity);
        if (serverPhotos != null) {
            mServerPhotos.addAll(serverPhotos);
            // Server photos are shown by sourceImg, and deletePhoto finds them again by that same
            // path.
            for (PhotoVo photo : serverPhotos) {
                imgpaths.add(photo.getSourceImg());
            }
        }
        // With four server photos there is no add tile, so nothing more can be picked until one is
        // deleted.
        if (imgpaths.size() < MAX_PHOTO)
            imgpaths.add(AddPhotoAdapter.FLAG_ADD);
        mAdapter = new AddPhotoAdapter(activity, imgpaths);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The position is the tile tapped now; deletePhoto reads that tile's path before
                // anything can change the grid.
                onTileClick(mActivity, psDialog, mAdapter, MAX_PHOTO, position, new Runnable() {
                    @Override
                    public void run() {
                        deletePhoto(position);
                    }
                });
            }
        });
    }

    /**
     * A tapped tile of a photo grid: the "add" tile opens the picker for up to max photos in all,
     * another offers onDelete or the full-size view of the grid's photos from this one.
     */
    static void onTileClick(final Activity activity, CustomPhotoSelectedDialog psDialog, AddPhotoAdapter adapter, int max, final int position, final Runnable onDelete) {
        if (adapter.getItem(position).equals(AddPhotoAdapter.FLAG_ADD)) {
            psDialog.showImagePickDialog();
            // The picker may take only what is left, e.g. one photo shown with max 4 allows 3
            // more.
            psDialog.setSelect_cphotos(max - adapter.getImgCount());
            return;
        }
        // The paths are read when the popup opens, so the viewer shows the grid as it was then.
        final List<String> paths = adapter.getAllImgPath();
        BottomPopupOption option = new BottomPopupOption(activity);
        option.setItemText("删除照片", "查看大图");
        option.setColors(Color.parseColor("#FA5248"), Color.parseColor("#3E8FF3"));
        option.showPopupWindow();
        option.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (index == 0) {
                    onDelete.run();
                } else {
                    // A copy, so dropping the add tile does not change the adapter's list. The
                    // position is a photo's index in urls only while the add tile follows the
                    // photos.
                    ArrayList<String> list = new ArrayList<>(paths);
                    list.remove(AddPhotoAdapter.FLAG_ADD);
                    Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("urls", list);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * A local photo is only dropped from the grid; a server photo is deleted there first.
     */
    private void deletePhoto(final int position) {
        final String path = (String) mAdapter.getItem(position);
        PhotoVo photo = null;
        for (PhotoVo p : mServerPhotos) {
            // A tile is a server photo only when its path equals a server photo's sourceImg; with
            // equal paths the last match is used.
            if (path.equals(p.getSourceImg()))
                photo = p;
        }
        if (photo == null) {
            // A local photo has no server record, so it is dropped at once without a request.
            mAdapter.remove(position);
            return;
        }
        final PhotoVo serverPhoto = photo;
        ProgressDialogUtil.showProgressDialog(mActivity, "删除中..", false);
        mDeleteCall.call(photo).enqueue(new SaveCallBack<JsonResultBase>(mActivity) {
            @Override
            public void onSaved(JsonResultBase body) {
                // Once it is out of mServerPhotos, upload no longer sends it in the photo list.
                mServerPhotos.remove(serverPhoto);
                // The index is looked up again by path, because the tapped position may have
                // shifted while the delete was running.
                mAdapter.remove(mAdapter.getAllImgPath().indexOf(path));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = pickedPaths(requestCode, resultCode, data);
        if (paths != null)
            mAdapter.addList(paths);
    }

    /**
     * The paths a picker hands back: request code 9 is the gallery ("selPhtos"), 10 the camera;
     * null for anything else.
     */
    static ArrayList<String> pickedPaths(int requestCode, int resultCode, Intent data) {
        // && binds tighter than ||: null for any result other than RESULT_OK, and for any request
        // other than 9 or 10.
        if (resultCode != Activity.RESULT_OK || requestCode != 9 && requestCode != 10)
            return null;
        if (requestCode == 9)
            return data.getStringArrayListExtra("selPhtos");
        ArrayList<String> list = new ArrayList<>();
        // The camera answer carries no path; the shot is read from the fixed cache file and passed
        // through smallPic.
        list.add(BitmapUtils.smallPic(FileConfig.DIR_CACHE_IMAGE + BitmapUtils.IMAGEPATH));
        return list;
    }

    public int getImgCount() {
        return mAdapter.getImgCount();
    }

    /**
     * Uploads the local photos (pMt type) and hands back all photos of the listing: those kept on
     * the server and the new records. The progress dialog stays up on success.
     */
    public void upload(int type, final OnUploaded onUploaded) {
        // A copy of the kept server photos; new records are appended after them, so the
        // mServerPhotos list itself is never changed.
        final List<PhotoVo> photos = new ArrayList<>(mServerPhotos);
        List<String> paths = mAdapter.getAlllocalPath();
        if (paths.isEmpty()) {
            // With no new photos the dialog is still shown, so the dismissal that comes with the
            // save answer always has one to close.
            ProgressDialogUtil.showProgressDialog(mActivity, "正在努力上传..", false);
            onUploaded.onUploaded(photos);
            return;
        }
        new PicUpLoadUtils().upLoad(paths, true, type, new PicUpLoadUtils.onUpLoadResults() {
            @Override
            public void onUpLoadStart() {
                ProgressDialogUtil.showProgressDialog(mActivity, "正在努力上传..", false);
            }

            @Override
            public void onUpLoadFailure(String msg) {
                // On failure save is never called, so the form is not sent.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mActivity, msg);
            }

            @Override
            public void onUpLoadSuccessful(JsonResultBase<List<PhotoVo>> obj) {
                // The dialog stays up here; the save's answer closes it.
                photos.addAll(obj.getData());
                onUploaded.onUploaded(photos);
            }
        });
    }

    /**
     * Back arrow and back key: leave only after confirming.
     */
    public static void confirmQuit(final Activity activity) {
        CustomAlertDialog.showDialog(activity, null, null, "您确定要放弃这次编辑吗?", activity.getString(R.string.btn_ok), activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button leaves; the dialog is dismissed either way.
                if (which == DialogInterface.BUTTON_POSITIVE)
                    activity.finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Area list from the local database; the picked name goes into target.
     */
    public static void pickArea(Activity activity, TextView target, CommonListDialogImpl.OnItemSelectClick l) {
        List<ListSelectItemModel> region = new ArrayList<>();
        for (AreaInfoModel info : DemoDBManager.getInstance().getAreaInfoList()) {
            region.add(item(info.getAreaId(), info.getAreaName()));
        }
        pick(activity, "选择城区", region, target, l);
    }

    public static ListSelectItemModel item(String id, String value) {
        ListSelectItemModel model = new ListSelectItemModel();
        model.setId(id);
        model.setValue(value);
        return model;
    }

    /**
     * A choice dialog: the picked value goes into target (unless null), then to l.
     */
    public static void pick(Context context, String title, List<ListSelectItemModel> items, final TextView target, final CommonListDialogImpl.OnItemSelectClick l) {
        new CommonListDialogImpl(context, title, items).setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
            @Override
            public void valueSelect(View view, String id, String value) {
                // A null target means the caller sets the text itself, as showJobClasses does for
                // the child level only.
                if (target != null)
                    target.setText(value);
                // l is called even without a target, so it must not be null.
                l.valueSelect(view, id, value);
            }
        });
    }

    /**
     * The answer to a save or delete: the progress dialog goes, then code 200 is onSaved and any
     * other answer or a failure shows its message.
     */
    public abstract static class SaveCallBack<T extends JsonResultBase> extends MyCallBack<T> {
        private Context mContext;

        public SaveCallBack(Context context) {
            mContext = context;
        }

        public abstract void onSaved(T body);

        @Override
        public void onSuccessful(T body) {
            // The dialog is closed before either outcome, so success and error paths both leave
            // the screen free.
            ProgressDialogUtil.dismissProgressDialog();
            if (body.getCode() == 200) {
                onSaved(body);
            } else {
                ToastUtil.showShortToast(mContext, body.getMessage());
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            ProgressDialogUtil.dismissProgressDialog();
            ToastUtil.showShortToast(mContext, errorMessage);
        }
    }
}
