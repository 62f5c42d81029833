/*
 * Shows a dialog anchored to the bottom of the screen for an existing photo, with update, delete,
 * camera, album and cancel buttons. The constructor keeps the caller's Handler and a position,
 * casts the context to Activity, and builds the view and an empty AlertDialog; showImagePickDialog
 * attaches the view and places the window. Delete closes the dialog and sends what 33 to the
 * handler, leaving the removal to whatever handles that message. Camera and album close the dialog
 * and hand off to PhotoUtils with the host activity.
 */
package dorvatra.xinchang.image.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import dorvatra.xinchang.R;
import dorvatra.xinchang.utils.PhotoUtils;

public class CustomUpdatePhotoSelectedDialog implements View.OnClickListener {

    private View mDialogView;

    private Button btnUpdatePhoto;
    private Button btnTakePhoto;// 拍摄
    private Button btnSelectPhoto;// 相册选择
    private Button btnCancel;// 取消
    private Button btnDelPhoto;// 删除

    private int position;

    private AlertDialog photoDialog;
    private Activity activity;

    private Handler mHandler;

    public CustomUpdatePhotoSelectedDialog(Context context,Handler handler,int postion) {
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        // Must be non-null before delete is tapped, because that path calls sendEmptyMessage on
        // it.
        mHandler = handler;
        position = postion;
        initView(context);
    }

    /**
     * 初始化布局
     *
     */
    public void initView(Context context) {
        // 获取布局 拍照和相册选择
        mDialogView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_select_and_update_image, null);// 得到加载view

        btnUpdatePhoto = (Button) mDialogView
                .findViewById(R.id.btn_update_photo);
        btnDelPhoto = (Button) mDialogView
                .findViewById(R.id.btn_del_photo);
        btnTakePhoto = (Button) mDialogView
                .findViewById(R.id.btn_take_photo);// 拍摄
        btnSelectPhoto = (Button) mDialogView
                .findViewById(R.id.btn_select_photo);// 相册选择
        btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);// 取消

        // 点击事件
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnUpdatePhoto.setOnClickListener(this);
        btnDelPhoto.setOnClickListener(this);
        // 弹出
        photoDialog = new AlertDialog.Builder(activity).create();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            // 取消
            case R.id.btn_cancel:
                closeDialog();
                break;

            // 删除
            case R.id.btn_del_photo:
                closeDialog();
                // 通知删除图片
                mHandler.sendEmptyMessage(33);
                break;

            // 拍摄
            case R.id.btn_take_photo:
                closeDialog();
                PhotoUtils.openCameraImage(activity);
                break;

            //相册
            case R.id.btn_select_photo:
                closeDialog();
                // Unlike CustomPhotoSelectedDialog, the album choice here goes straight to
                // PhotoUtils.openLocalImage, with no storage-permission check and no photo limit.
                PhotoUtils.openLocalImage(activity);
                break;

            // 取消
            case R.id.select_btn_cancel:
                closeDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 图片选取对话框
     *
     */
    public void showImagePickDialog() {
        // 弹窗显示
        if (photoDialog != null && !photoDialog.isShowing()) {
            photoDialog.show();
            // Set after show, because the AlertDialog builds its default layout while it is being
            // shown and would replace a view set earlier.
            photoDialog.setContentView(mDialogView);
            Window window = photoDialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            // Full width, content height and bottom gravity anchor the dialog to the bottom edge
            // of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wl = window.getAttributes();

            wl.gravity = Gravity.BOTTOM;// 设置重力
            window.setAttributes(wl);

        }

    }

    // 关闭dialog
    private void closeDialog() {
        // Does nothing when the dialog is not showing, so each button can call it first.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }
}
