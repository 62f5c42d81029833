/*
 * Bottom-sheet dialog with three scrolling pickers for year, month and day. The constructor builds
 * the views and fills the pickers, and showDatePickDialog displays the dialog. On confirm, the
 * three selected texts go to the caller's Handler as a Message with what 100 and a Bundle in obj
 * under "year", "month" and "day". Either button dismisses the dialog. The three pickers are
 * independent: the day list is the same whatever month is chosen.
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
import dorvatra.xinchang.utils.Logger;

public class DataSelectDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private View mDialogView;
    /**
     * Receives the confirm message and must be non-null by the time confirm is tapped.
     */
    private Handler mHandler;
    private Button btnConfirm;
    private Button btnCancel;
    private ScrollerNumberPicker timePicker_year;
    private ScrollerNumberPicker timePicker_month;
    private ScrollerNumberPicker timePicker_day;
    private Activity activity;
    private ArrayList<String> timeDataListYear;
    private ArrayList<String> timeDataListMonth;
    private ArrayList<String> timeDataListDay;

    public DataSelectDialog(Context context, Handler handler) {
        // The context must be an Activity, or the cast throws before any view is built.
        this.activity = (Activity) context;
        this.mHandler = handler;
        initView(context);
    }


    private void initView(Context context) {
        timeDataListYear = new ArrayList<>();
        timeDataListMonth = new ArrayList<>();
        timeDataListDay = new ArrayList<>();


        mDialogView = (LayoutInflater.from(context)).inflate(R.layout.activity_dialog_date, null);

        btnConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
        btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);

        timePicker_year = (ScrollerNumberPicker) mDialogView.findViewById(R.id.time_picker_1);
        timePicker_month = (ScrollerNumberPicker) mDialogView.findViewById(R.id.time_picker_2);
        timePicker_day = (ScrollerNumberPicker) mDialogView.findViewById(R.id.time_picker_3);

        // Years run downward from "2016" to "1901", 116 entries in all, with index 0 being "2016".
        for (int i = 2016; i > 1900; i--) {
            timeDataListYear.add(i + "");
        }
        timePicker_year.setData(timeDataListYear);
        // Index 26 of the year list is "1990" (2016 − 26).
        timePicker_year.setDefault(26);

        for (int i = 1; i <= 12; i++) {
            // Pads single digits with a zero so every month is two characters, for example 7
            // becomes "07".
            if (i < 10) {
                timeDataListMonth.add("0" + i);
            } else {
                timeDataListMonth.add(i + "");
            }
        }
        timePicker_month.setData(timeDataListMonth);
        // Index 6 of the month list is "07".
        timePicker_month.setDefault(6);

        // Days "01" to "31", padded the same way as months; the list does not change with the
        // selected month.
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                timeDataListDay.add("0" + i);
            } else {
                timeDataListDay.add(i + "");
            }
        }
        timePicker_day.setData(timeDataListDay);
        // Index 15 of the day list is "16".
        timePicker_day.setDefault(15);


        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The dialog is only created here; it is shown by showDatePickDialog.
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
                String year = timePicker_year.getSelectedText();
                Logger.e(year);
                String month = timePicker_month.getSelectedText();
                Logger.e(month);
                String day = timePicker_day.getSelectedText();
                Logger.e(day);

                // The values are sent exactly as displayed, for example "1990", "07", "16".
                Message msg = new Message();
                msg.what = 100;
                Bundle bundle = new Bundle();
                bundle.putString("year", year);
                bundle.putString("month", month);
                bundle.putString("day", day);
                msg.obj = bundle;
                // sendMessage only queues the message, so when the Handler is on this UI thread
                // the dialog is dismissed before the message is handled.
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
