/*
 * Shows a small two-item dropdown below the given view, labelled with the first two strings of the
 * caller's list, and reports which item was tapped with its text and index 0 or 1. The popup is
 * built and shown inside initView during construction. The listener is read when an item is
 * tapped. When the current user's class id is 2 and the first label is "写简历", the first item is
 * greyed out and disabled.
 */
package dorvatra.xinchang.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.manage.UserManager;

/**
 * popupWindow弹出控件，分享和写简历
 */
public class PopupWindowShardImpl {

    private PopupWindow popupWindow;
    private Context context;
    private OnItemListener mListener;
    /**
     * Must hold at least two entries, since get(0) and get(1) throw IndexOutOfBoundsException
     * otherwise.
     */
    private List<String> mListData;

    public PopupWindowShardImpl(Context context, List<String> mListData,View view) {
        this.context = context;
        this.mListData = mListData;
        initView(view);
    }

    public void initView(View view) {

        View v = LayoutInflater.from(context).inflate(R.layout.popup_layout,null);
        TextView tv1 = (TextView) v.findViewById(R.id.popup_tv1);
        tv1.setText(mListData.get(0));
        TextView tv2 = (TextView) v.findViewById(R.id.popup_tv2);
        tv2.setText(mListData.get(1));

        //用户类型为2时，把写简历置灰，不可点击
        if(UserManager.getInstance().getUserClassId() == 2 && mListData.get(0).equals("写简历")){
            tv1.setBackgroundResource(R.color.text_color_cc);
            // A disabled view does not deliver clicks, so in this case the tv1 listener below
            // never fires.
            tv1.setEnabled(false);
        }

        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // An outside-touchable popup with a non-null background drawable closes when the user taps
        // outside it.
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // Offset horizontally by XinchangApplication.displayWidth and 10 px down from the anchor's
        // bottom-left corner.
        popupWindow.showAsDropDown(view, XinchangApplication.displayWidth, 10);


        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The reported text is read from the list at tap time, together with index 0;
                    // the second item does the same with index 1.
                    mListener.selected(v,mListData.get(0),0);
                }
                popupWindow.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.selected(v,mListData.get(1),1);
                }
                popupWindow.dismiss();
            }
        });

    }

    public interface OnItemListener{

        public void selected(View v,String type,int id);

    }

    public void setOnItemListener(OnItemListener listener){
        this.mListener = listener;
    }

}
