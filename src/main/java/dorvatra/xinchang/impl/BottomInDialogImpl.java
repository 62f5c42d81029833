/*
 * Hosts a caller-supplied view in a full-width dialog pinned to the bottom of the screen, with a
 * cancel button underneath. The constructor inflates the layout, inserts the view and creates the
 * dialog, but does not show it. showBottomDialog attaches the content and positions the window,
 * and either closeDialog or the cancel button dismisses it. The same dialog and content view are
 * reused each time it is shown.
 */
package dorvatra.xinchang.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import dorvatra.xinchang.R;

/**
 * 弹出底部控件
 */
public class BottomInDialogImpl implements View.OnClickListener {

    private AlertDialog mDialog;
    private View mDialogView;
    private LinearLayout addBtnLayout;
    private Button btnCancel;
    private Activity activity;

    public BottomInDialogImpl(Context context,View view) {
        // The context must be an Activity or this cast throws ClassCastException; it is stored
        // before initView because the dialog builder there uses it.
        this.activity = (Activity)context;
        initView(context,view);
    }

    /** 初始化控件 */
    public void initView(Context context,View view) {

        //加载视图
        mDialogView = (LayoutInflater.from(context)).inflate(R.layout.dialog_select_common, null);
        addBtnLayout = (LinearLayout) mDialogView.findViewById(R.id.select_btn_add_layout);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);

        // addView needs a view that has no parent yet, so a given view can be placed in only one
        // instance.
        addBtnLayout.addView(view);

        //事件监听
        btnCancel.setOnClickListener(this);
        mDialog = new AlertDialog.Builder(activity).create();
    }

    /** 控件点击事件 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.select_btn_cancel:
                closeDialog();
                break;
            default:
                break;
        }
    }

    /** 展示 */
    public void showBottomDialog() {
        // Returns early while the dialog is already visible, so repeated calls do nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            // Called after show(), because AlertDialog installs its own layout when it is first
            // shown and would replace any content set earlier.
            mDialog.setContentView(mDialogView);

            //获取对话框所在的窗体
            Window w = mDialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            //设置宽高
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = w.getAttributes();
            // BOTTOM gravity, together with MATCH_PARENT width and WRAP_CONTENT height, pins the
            // sheet to the bottom edge at full width.
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);

        }
    }

    public void closeDialog() {
        // Dismisses only while the dialog is showing, so a call before it is shown, or a second
        // call, does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
