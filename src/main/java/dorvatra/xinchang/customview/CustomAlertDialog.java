/*
 * Static helpers that build and show an AlertDialog from an optional content view, title, message
 * and two buttons. The last dialog shown is kept in a static field and dismissed before a new one
 * appears, so at most one dialog from here is open at a time.
 */
package dorvatra.xinchang.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用提示对话框, 同一时间只保留一个
 */
public class CustomAlertDialog {

    private static AlertDialog mDialog;

    public static AlertDialog showDialog(Context context, View content, String title) {
        return showDialog(context, content, title, null, null, null, null);
    }

    public static AlertDialog showDialog(Context context, String msg, String positive,
                                         DialogInterface.OnClickListener l) {
        return showDialog(context, null, null, msg, positive, null, l);
    }

    public static AlertDialog showDialog(Context context, String msg, String positive, String negative,
                                         DialogInterface.OnClickListener l) {
        return showDialog(context, null, null, msg, positive, negative, l);
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String positive,
                                         String negative, DialogInterface.OnClickListener l) {
        return showDialog(context, null, title, msg, positive, negative, l);
    }

    /**
     * content为自定义内容视图, 各项为null时不显示
     */
    public static AlertDialog showDialog(Context context, View content, String title, String msg,
                                         String positive, String negative, DialogInterface.OnClickListener l) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        if (msg != null) builder.setMessage(msg);
        if (content != null) builder.setView(content);
        // The single listener l serves both buttons; it can tell them apart by the which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        if (positive != null) builder.setPositiveButton(positive, l);
        if (negative != null) builder.setNegativeButton(negative, l);
        // The builder creates and shows the dialog in one step; the field holds it until the next
        // showDialog or dismissDialog.
        mDialog = builder.show();
        return mDialog;
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so a later dismissDialog does nothing.
        mDialog = null;
    }
}
