package dorvatra.xinchang.activity.page4;

import android.app.Activity;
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
 * shown by their sourceImg and deleted there through the given call.
 */
public class ReleasePhotoGrid {

    public interface DeleteCall {
        Call<JsonResultBase> call(PhotoVo photo);
    }

    public interface OnUploaded {
        void onUploaded(List<PhotoVo> photos);
    }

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
            for (PhotoVo photo : serverPhotos) {
                imgpaths.add(photo.getSourceImg());
            }
        }
        if (imgpaths.size() < MAX_PHOTO)
            imgpaths.add(AddPhotoAdapter.FLAG_ADD);
        mAdapter = new AddPhotoAdapter(activity, imgpaths);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                if (mAdapter.getItem(position).equals(AddPhotoAdapter.FLAG_ADD)) {
                    psDialog.showImagePickDialog();
                    psDialog.setSelect_cphotos(MAX_PHOTO - mAdapter.getImgCount());
                    return;
                }
                BottomPopupOption option = new BottomPopupOption(mActivity);
                option.setItemText("删除照片", "查看大图");
                option.setColors(Color.parseColor("#FA5248"), Color.parseColor("#3E8FF3"));
                option.showPopupWindow();
                option.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (index == 0) {
                            deletePhoto(position);
                        } else {
                            ArrayList<String> list = new ArrayList<>(mAdapter.getAllImgPath());
                            list.remove(AddPhotoAdapter.FLAG_ADD);
                            Intent intent = new Intent(mActivity, PhotoViewPagerActivity.class);
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra("urls", list);
                            mActivity.startActivity(intent);
                        }
                    }
                });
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
            if (path.equals(p.getSourceImg()))
                photo = p;
        }
        if (photo == null) {
            mAdapter.remove(position);
            return;
        }
        final PhotoVo serverPhoto = photo;
        ProgressDialogUtil.showProgressDialog(mActivity, "删除中..", false);
        mDeleteCall.call(photo).enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase body) {
                ProgressDialogUtil.dismissProgressDialog();
                if (body.getCode() == 200) {
                    mServerPhotos.remove(serverPhoto);
                    mAdapter.remove(mAdapter.getAllImgPath().indexOf(path));
                } else {
                    ToastUtil.showShortToast(mActivity, body.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mActivity, errorMessage);
            }
        });
    }

    /**
     * Request code 9 is the gallery picker ("selPhtos"), 10 the camera.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 9) {
            mAdapter.addList(data.getStringArrayListExtra("selPhtos"));
        } else if (requestCode == 10) {
            ArrayList<String> list = new ArrayList<>();
            list.add(BitmapUtils.smallPic(FileConfig.DIR_CACHE_IMAGE + BitmapUtils.IMAGEPATH));
            mAdapter.addList(list);
        }
    }

    public int getImgCount() {
        return mAdapter.getImgCount();
    }

    /**
     * Uploads the local photos (pMt type) and hands back all photos of the listing: those kept on
     * the server and the new records. The progress dialog stays up on success.
     */
    public void upload(int type, final OnUploaded onUploaded) {
        final List<PhotoVo> photos = new ArrayList<>(mServerPhotos);
        List<String> paths = mAdapter.getAlllocalPath();
        if (paths.isEmpty()) {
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
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mActivity, msg);
            }

            @Override
            public void onUpLoadSuccessful(JsonResultBase<List<PhotoVo>> obj) {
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
                if (which == DialogInterface.BUTTON_POSITIVE)
                    activity.finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Area list from the local database; the picked name goes into target.
     */
    public static void pickArea(Activity activity, final TextView target, final CommonListDialogImpl.OnItemSelectClick l) {
        List<ListSelectItemModel> region = new ArrayList<>();
        for (AreaInfoModel info : DemoDBManager.getInstance().getAreaInfoList()) {
            ListSelectItemModel model = new ListSelectItemModel();
            model.setId(info.getAreaId());
            model.setValue(info.getAreaName());
            region.add(model);
        }
        new CommonListDialogImpl(activity, "选择城区", region).setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
            @Override
            public void valueSelect(View view, String id, String value) {
                target.setText(value);
                l.valueSelect(view, id, value);
            }
        });
    }
}
