/*
 * Shows a dialog anchored to the bottom of the screen with take-photo, choose-photo and cancel
 * buttons. Each button closes the dialog first. The first two then hand the activity to PhotoUtils
 * to open the camera or the local image picker. The view and the dialog are built once in the
 * constructor and reused every time the dialog is shown.
 */
package dorvatra.xinchang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import dorvatra.xinchang.R;

public class PhotoSelectedDialog implements View.OnClickListener {
    private Activity activity;
    private AlertDialog photoDialog;
    private Button btnTakePhoto, btnSelectPhoto, btnCancel;
    private View mDialogView;

    public PhotoSelectedDialog(Context context) {
        // The context must be an Activity or this cast throws, and this activity is what
        // PhotoUtils later receives.
        this.activity = (Activity) context;
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_select_image, null);
        btnTakePhoto = (Button) mDialogView.findViewById(R.id.select_btn_take_photo);
        btnSelectPhoto = (Button) mDialogView.findViewById(R.id.select_btn_photo);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The dialog is created empty, and the inflated view is attached only when the dialog is
        // shown.
        photoDialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_btn_cancel:
                closeDialog();
                break;
            case R.id.select_btn_take_photo:
                closeDialog();
                PhotoUtils.openCameraImage(activity);
                break;
            case R.id.select_btn_photo:
                closeDialog();
                PhotoUtils.openLocalImage(activity);
                break;
        }
    }

    public void showImagePickDialog() {
        // Does nothing if the dialog is already visible, so repeated taps do not stack it.
        if (photoDialog != null && !photoDialog.isShowing()) {
            photoDialog.show();
            // The content view and the window settings are applied after show(), once the
            // AlertDialog has set up its own window, so they replace its default layout instead of
            // being overwritten by it.
            photoDialog.setContentView(mDialogView);
            Window window = photoDialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            // Full screen width, with the height wrapping the three buttons.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private void closeDialog() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }
}
