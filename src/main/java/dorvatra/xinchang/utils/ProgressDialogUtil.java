/*
 * Keeps the latest system ProgressDialog and the latest custom loading Dialog in static fields, so
 * any screen can show them and later dismiss them without holding a reference. It also builds
 * simple alert dialogs with a confirm button and a cancel button. showProgressDialog replaces any
 * earlier progress dialog. dismissProgressDialog closes whichever of the two stored dialogs is
 * visible.
 */
package dorvatra.xinchang.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvatra.xinchang.R;

public class ProgressDialogUtil {
    public static ProgressDialog progressDialog = null;
    private static Dialog loadingDialog = null;

    /**
     * 加载框
     *
     * @param mContext
     * @param processMsg
     * @param cancelable 能否被取消
     */
    public static void showProgressDialog(Context mContext, String processMsg, boolean cancelable) {
        // Dismissing the old dialog before replacing it stops it from staying on screen after its
        // reference is lost.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(processMsg);
        progressDialog.show();
    }

    /**
     * Applies only to the current progress dialog. Call it after showProgressDialog, because the
     * next show creates a new dialog without this listener.
     */
    public static void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(listener);
        }
    }


    /**
     * 取消加载框
     **/
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // The field is cleared only when the dialog was showing. A dialog that is already
            // hidden stays referenced until the next show replaces it.
            progressDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Unlike progressDialog, loadingDialog keeps its reference after being dismissed.
            loadingDialog.dismiss();
        }
    }

    /**
     * 自定义样式加载框
     */
    public static Dialog createLoadingDialog(final Context mContext, String msg) {

        // 加载布局文件
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progressdialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView progressImage = (ImageView) v.findViewById(R.id.progressBar_imageView);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        // 使用ImageView显示动画
        progressImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        // 创建自定义样式dialog
        loadingDialog = new Dialog(mContext, R.style.dialog_translucent);
        loadingDialog.setCancelable(true);// 允许返回键取消
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 扇形进度条样式
     */
    public static void showSectorProgressView(final Context mContext) {

    }


    /**
     * 普通 对话框
     * @param positiveText  确定文字
     * @param negativeButton  取消文字
     * @param onClickListener
     */
    public static void alertDialog(Context mContext, String title, String message, String positiveText, String negativeButton, DialogInterface.OnClickListener onClickListener) {
        // With a null context the method returns without showing anything.
        if (NotNull.isNotNull(mContext)) {
            AlertDialog.Builder errBuilder = new AlertDialog.Builder(mContext);
            errBuilder.setMessage(message);
            errBuilder.setTitle(title);
            errBuilder.setCancelable(true);
            // Null or empty texts fall back to the default confirm and cancel labels. Both buttons
            // share one listener, which tells them apart by the which argument it receives.
            errBuilder.setPositiveButton(NotNull.isNotNull(positiveText)?positiveText:"确认", onClickListener);
            errBuilder.setNegativeButton(NotNull.isNotNull(negativeButton)? negativeButton:"取消", onClickListener);
            errBuilder.create().show();
        }
    }


}
