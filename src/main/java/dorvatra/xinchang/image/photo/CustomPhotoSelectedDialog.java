/*
 * Shows a dialog anchored to the bottom of the screen that offers camera capture, album selection
 * or cancel. The constructor casts the context to Activity and builds the view and an empty
 * AlertDialog; showImagePickDialog later attaches the view and places the window. Each button
 * first dismisses the dialog. The album choice asks for external-storage permission and, once it
 * is granted, starts CustomPhotoActivity for result with request code 9 and the max_photos limit,
 * so the chosen images come back through the host activity's onActivityResult.
 */
package dorvatra.xinchang.image.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mylhyl.acp.AcpListener;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.PhotoUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 自定义头像 相册 dialog
 *
 */
public class CustomPhotoSelectedDialog implements View.OnClickListener {
    private View mDialogView;

    private Button btnTakePhoto;// 拍摄
    private Button btnSelectPhoto;// 相册选择
    private Button btnCancel;// 取消

    private AlertDialog photoDialog;

    private Activity activity;

    // 最大的选择图片数量
    private int select_cphotos = 0;

    public CustomPhotoSelectedDialog(Context context) {
        // Throws ClassCastException unless the context is an Activity, which is needed to start
        // activities for result and to build the dialog.
        activity = (Activity) context;
        initView(context);
    }


    /**
     * 最大选择多图数量
     * @param select_cphotos
     */
    public void setSelect_cphotos(int select_cphotos){
        // The value is read only when the album permission is granted, so it must be set before
        // the user taps the album button. Left at 0, the album screen receives max_photos 0.
        this.select_cphotos = select_cphotos;
    }

    /**
     * 初始化布局
     *
     */
    public void initView(Context context) {
        // 获取布局 拍照和相册选择
        mDialogView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_select_image, null);// 得到加载view
        btnTakePhoto = (Button) mDialogView
                .findViewById(R.id.select_btn_take_photo);// 拍摄
        btnSelectPhoto = (Button) mDialogView
                .findViewById(R.id.select_btn_photo);// 相册选择
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);// 取消

        // 点击事件
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // 弹出
        photoDialog = new AlertDialog.Builder(activity).create();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            // 取消
            case R.id.select_btn_cancel:
                closeDialog();
                break;

            // 拍摄
            case R.id.select_btn_take_photo:
                closeDialog();
                // The camera choice calls PhotoUtils.openCameraImage directly, with no permission
                // check in this class.
                PhotoUtils.openCameraImage(activity);
                break;

            //相册
            case R.id.select_btn_photo:
                closeDialog();
                PermissionUtils.onCheckExternalStorage(activity, new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 相册
                        Bundle bundle = new Bundle();
                        bundle.putInt("max_photos",select_cphotos);
                        // Runs inside the permission callback, after the dialog is already closed.
                        // Request code 9 is also the code CustomPhotoActivity uses when it
                        // forwards its result.
                        Tools.changeActivityForResult(activity,CustomPhotoActivity.class,bundle,9);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(activity,"用户拒绝访问SD卡");
                    }
                });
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
            // The AlertDialog installs its default layout when it is first created during show, so
            // the custom view has to be set afterwards; it is set again on every show.
            photoDialog.setContentView(mDialogView);
            Window window = photoDialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            // Full screen width, content height and the bottom gravity below anchor the dialog to
            // the bottom edge as a full-width panel.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wl = window.getAttributes();

            wl.gravity = Gravity.BOTTOM;// 设置重力
            window.setAttributes(wl);

        }

    }

    // 关闭dialog
    private void closeDialog() {
        // Does nothing if the dialog is not showing, so every button can call it first.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }
}
