/*
 * Shows the signed-in user's photos in a grid and keeps that grid in step with the server. The
 * list is fetched when values are initialised and fetched again after each successful delete or
 * add, so the grid is rebuilt from the server's answer instead of being patched locally. Picked
 * pictures come back through onActivityResult, are uploaded with PicUpLoadUtils, and the returned
 * photo records are then attached to the user by addMyPhoto. A tile click is handed to
 * ReleasePhotoGrid.onTileClick along with a Runnable that deletes the photo at that position.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.image.photo.AddPhotoAdapter;
import dorvatra.xinchang.image.photo.CustomPhotoSelectedDialog;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserPhotoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PicUpLoadUtils;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 我的风采: the user's photo wall. New pictures are uploaded and added at once; a tapped picture
 * can be deleted or viewed full size.
 */
public class MyPhotoActivity extends BaseActivity {

    /**
     * Upper limit given both to the adapter and to the tile-click handler, so the two agree on
     * when the grid is full.
     */
    private static final int MAX_PHOTO = 9;

    private TitleView titleView;
    private GridView mGridView;
    private AddPhotoAdapter mAdapter;
    private CustomPhotoSelectedDialog psDialog;
    /**
     * Server photos, in the same order as their tiles; the "add" tile comes last.
     */
    private List<AppUserPhotoVo> mPhotos = new ArrayList<>();
    /**
     * Paths the adapter was built with; cleared on each refresh before the new paths are handed to
     * the adapter.
     */
    private List<String> imgpaths = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_photo_wall;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        mGridView = (GridView) findViewById(R.id.grid_my_photo);
        titleView.setTitleText("我的风采");
        psDialog = new CustomPhotoSelectedDialog(this);
        mAdapter = new AddPhotoAdapter(this, imgpaths);
        mAdapter.setMaxCount(MAX_PHOTO);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initValues() {
        requestPhotoList();
    }

    /**
     * 查询用户风采
     */
    private void requestPhotoList() {
        // Always a fresh fetch; the delete and add paths call this instead of editing mPhotos
        // themselves.
        ServiceFactory.createServiceFrom(RequestApiService.class).getUserPhotoList(UserManager.getInstance().getUserId() + "")
                .enqueue(new MyCallBack<JsonResultBase<List<AppUserPhotoVo>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<AppUserPhotoVo>> body) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the current grid as it was, and a transport failure
                        // shows its error text the same way.
                        if (body.getCode() == 200) {
                            // Both lists are emptied before refilling, so entries from the
                            // previous fetch are dropped; a null data field leaves them empty, as
                            // for a user with no photos.
                            mPhotos.clear();
                            imgpaths.clear();
                            if (body.getData() != null)
                                mPhotos.addAll(body.getData());
                            // Paths are collected in server order, so tile i shows the source
                            // image of mPhotos.get(i), which the click handler relies on.
                            ArrayList<String> paths = new ArrayList<>();
                            for (AppUserPhotoVo photo : mPhotos) {
                                paths.add(photo.getSourceImg());
                            }
                            mAdapter.addList(paths);
                        } else {
                            ToastUtil.showShortToast(context, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.showShortToast(context, errorMessage);
                    }
                });
    }

    @Override
    protected void initListeners() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The delete is passed as a Runnable, so onTileClick decides whether it runs; when
                // it does, it removes mPhotos.get(position), the record behind the tapped tile.
                ReleasePhotoGrid.onTileClick(MyPhotoActivity.this, psDialog, mAdapter, MAX_PHOTO, position, new Runnable() {
                    @Override
                    public void run() {
                        deletePhoto(mPhotos.get(position));
                    }
                });
            }
        });
    }

    /**
     * 删除用户风采
     */
    private void deletePhoto(AppUserPhotoVo photo) {
        // The progress dialog opens before the request; on a saved result the whole list is
        // reloaded instead of dropping one tile, which keeps mPhotos and the tiles in the same
        // order.
        showProgressDialog(context, "删除中..");
        ServiceFactory.createServiceFrom(RequestApiService.class).deleteUserPhotoList(photo.getId() + "")
                .enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase<String>>(context) {
                    @Override
                    public void onSaved(JsonResultBase<String> body) {
                        requestPhotoList();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything is uploaded only when NotNull.isNotNull accepts the list returned by
        // pickedPaths for this request.
        List<String> paths = ReleasePhotoGrid.pickedPaths(requestCode, resultCode, data);
        if (NotNull.isNotNull(paths))
            upLoadPhotos(paths);
    }

    /**
     * Uploads the pictures, then adds their records to the user's photos.
     */
    private void upLoadPhotos(List<String> paths) {
        // Two steps: the files go up first, then the returned PhotoVo records are registered for
        // the user in addMyPhoto; the dialog opened at upload start is dismissed here only on
        // failure.
        new PicUpLoadUtils().upLoad(paths, true, 1, new PicUpLoadUtils.onUpLoadResults() {
            @Override
            public void onUpLoadStart() {
                showProgressDialog(context, "正在努力上传..");
            }

            @Override
            public void onUpLoadFailure(String msg) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, msg);
            }

            @Override
            public void onUpLoadSuccessful(JsonResultBase<List<PhotoVo>> obj) {
                addMyPhoto(obj.getData());
            }
        });
    }

    /**
     * 添加用户风采
     */
    private void addMyPhoto(List<PhotoVo> photos) {
        // The JSON body holds userId as a String and photoList with the PhotoVo records from the
        // upload, serialised by Gson.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("userId", UserManager.getInstance().getUserId() + "");
        obj.put("photoList", photos);
        ServiceFactory.createServiceFrom(RequestApiService.class).addMyPhoto(new Gson().toJson(obj))
                .enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase>(context) {
                    @Override
                    public void onSaved(JsonResultBase body) {
                        requestPhotoList();
                    }
                });
    }
}
