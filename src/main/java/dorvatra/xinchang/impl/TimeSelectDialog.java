/*
 * Bottom-sheet dialog with two scrolling pickers that share one list of whole-hour labels. On
 * confirm, the two selected strings go to the caller's Handler as a Message with what 100 and a
 * Bundle in obj under "time1" and "time2", and the dialog closes; cancel only closes it. The
 * constructor builds everything and showDatePickDialog displays it. The same dialog and views are
 * reused each time it is shown.
 */
package dorvatra.xinchang.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ScrollerNumberPicker;

//自定义一个时间控件
public class TimeSelectDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private View mDialogView;
    private ScrollerNumberPicker timePicker, timePicker2;
    private Button btnConfirm;
    private Button btnCancel;
    /**
     * Created with the object and filled once in initView, so it always holds the same 25 entries.
     */
    private ArrayList<String> timeDataList = new ArrayList<>();
    private Activity activity;
    private Handler mHandler;

    public TimeSelectDialog(Context context, Handler handler) {
        // The context must be an Activity, or the cast throws before any view is built.
        this.activity = (Activity) context;
        this.mHandler = handler;
        initView(context);
    }

    private void initView(Context context) {

        mDialogView = (LayoutInflater.from(context)).inflate(R.layout.dialog_select_activies_time, null);
        btnConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
        btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);

        timePicker = (ScrollerNumberPicker) mDialogView.findViewById(R.id.timepicker1);
        timePicker2 = (ScrollerNumberPicker) mDialogView.findViewById(R.id.timepicker2);
        // Twenty-five hourly labels, from "00:00" to "24:00" with both ends included, so index n
        // is hour n.
        timeDataList.add("00:00");
        timeDataList.add("01:00");
        timeDataList.add("02:00");
        timeDataList.add("03:00");
        timeDataList.add("04:00");
        timeDataList.add("05:00");
        timeDataList.add("06:00");
        timeDataList.add("07:00");
        timeDataList.add("08:00");
        timeDataList.add("09:00");
        timeDataList.add("10:00");
        timeDataList.add("11:00");
        timeDataList.add("12:00");
        timeDataList.add("13:00");
        timeDataList.add("14:00");
        timeDataList.add("15:00");
        timeDataList.add("16:00");
        timeDataList.add("17:00");
        timeDataList.add("18:00");
        timeDataList.add("19:00");
        timeDataList.add("20:00");
        timeDataList.add("21:00");
        timeDataList.add("22:00");
        timeDataList.add("23:00");
        timeDataList.add("24:00");

        timePicker.setData(timeDataList);
        // Index 3 is "03:00".
        timePicker.setDefault(3);

        // The second picker gets the very same list object as the first.
        timePicker2.setData(timeDataList);
        timePicker2.setDefault(3);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        dialog = new AlertDialog.Builder(activity).create();
    }

    //获取当前时间
    public void getCurrentDateAndTime() {
        Date currntDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH-mm");
        formatter.format(currntDate);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_confirm:
                //确定
                String selected1 = timePicker.getSelectedText();
                String selected2 = timePicker2.getSelectedText();

                // The values are sent as displayed, for example "03:00" and "03:00" if neither
                // picker was moved; the two times are not compared here.
                Message msg = new Message();
                msg.what = 100;
                Bundle bundle = new Bundle();
                bundle.putString("time1", selected1);
                bundle.putString("time2", selected2);
                msg.obj = bundle;
                // mHandler must be non-null; the message is only queued, and the dialog closes
                // straight after.
                mHandler.sendMessage(msg);

                closeDialog();
                break;
            case R.id.btn_cancel:
                //取消
                closeDialog();
                break;
        }

    }

    public void showDatePickDialog() {

        // Returns early while the dialog is already visible, so repeated calls do nothing.
        if (dialog != null && !dialog.isShowing()) {

            dialog.show();
            // Called after show(), because AlertDialog installs its own layout when it is first
            // shown and would replace any content set earlier.
            dialog.setContentView(mDialogView);

            //获取对话框所在的窗体
            Window w = dialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            //设置宽高
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = w.getAttributes();
            // Pins the full-width, wrap-height sheet to the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);

        }
    }

    private void closeDialog() {
        // Dismisses only while the dialog is showing, so an extra call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
