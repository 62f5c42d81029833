/*
 * Full-screen popup, shown centred as soon as it is constructed, that offers five fixed report
 * reasons plus a cancel option. Tapping a reason passes the tapped view, a fixed Chinese label and
 * a code from 1 to 5 to the optional listener, then dismisses the popup. Cancel only dismisses.
 * The listener is read when a reason is tapped, so setOnBlackListListener can be called after
 * construction.
 */
package dorvatra.xinchang.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorvatra.xinchang.R;

public class PopupWindowBlackList implements View.OnClickListener {

    private PopupWindow popupWindow;

    private TextView textView_1;
    private TextView textView_2;
    private TextView textView_3;
    private TextView textView_4;
    private TextView textView_5;
    private TextView textView_cancel;
    /**
     * Optional; when it is null, the reasons still close the popup without reporting anything.
     */
    private OnBlackListListener listener;

    private Context context;

    /**
     * view is used only as the anchor that supplies the window for showAtLocation.
     */
    public PopupWindowBlackList(Context context, View view) {
        this.context = context;
        initView(view);
    }


    public void initView(View view) {

        View popView = LayoutInflater.from(context).inflate(R.layout.activity_blacklist, null);          // 加载弹窗界面

        textView_1 = (TextView) popView.findViewById(R.id.textView_1);
        textView_2 = (TextView) popView.findViewById(R.id.textView_2);
        textView_3 = (TextView) popView.findViewById(R.id.textView_3);
        textView_4 = (TextView) popView.findViewById(R.id.textView_4);
        textView_5 = (TextView) popView.findViewById(R.id.textView_5);
        textView_cancel = (TextView) popView.findViewById(R.id.textView_cancel);

        // MATCH_PARENT in both directions makes the popup cover the whole window, so the layout
        // itself places the options; the final true makes it focusable.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);  //设置布局，宽度，高度
        //让popWindow的背景为透明,这时返回键和popWindow外部点击才能关闭。
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popupWindow.setBackgroundDrawable(dw);


        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The popup is shown before initListener runs, but both steps happen in this one call on
        // the UI thread, so no tap can arrive in between.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        initListener();

    }


    private void initListener() {
        textView_1.setOnClickListener(this);
        textView_2.setOnClickListener(this);
        textView_3.setOnClickListener(this);
        textView_4.setOnClickListener(this);
        textView_5.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each reason reports a code that matches its view number, for example textView_3 sends
        // code 3 with its own label.
        switch (v.getId()) {
            case R.id.textView_1:

                if (listener != null) {
                    listener.selected(v, "骚扰信息", 1);
                }
                popupWindow.dismiss();

                break;
            case R.id.textView_2:

                if (listener != null) {
                    listener.selected(v, "色情相关", 2);
                }
                popupWindow.dismiss();

                break;
            case R.id.textView_3:
                if (listener != null) {
                    listener.selected(v, "资料不当", 3);
                }
                popupWindow.dismiss();

                break;
            case R.id.textView_4:

                if (listener != null) {
                    listener.selected(v, "盗用他人资料", 4);
                }
                popupWindow.dismiss();

                break;
            case R.id.textView_5:

                if (listener != null) {
                    listener.selected(v, "垃圾广告", 5);
                }
                popupWindow.dismiss();

                break;
            case R.id.textView_cancel:
                // Cancel never notifies the listener.
                popupWindow.dismiss();
                break;
        }

    }

    public interface OnBlackListListener {
        /**
         * type is the reason label and id is the 1-based reason code.
         */
        public void selected(View v, String type, int id);
    }

    public void setOnBlackListListener(OnBlackListListener listener) {
        this.listener = listener;
    }
}
