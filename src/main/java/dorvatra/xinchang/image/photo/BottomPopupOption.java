/*
 * Builds a bottom-anchored popup menu in code. Each item text becomes a white centered row colored
 * by the matching colors entry, and a gray cancel row follows. Texts, colors and the listener must
 * be set before showPopupWindow, because the rows are built from them at that moment. A click on
 * any row dismisses the popup, and item rows then report their index to the listener.
 */
package dorvatra.xinchang.image.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的选项菜单, 最后一项为"取消"; 点击选项后关闭
 */
public class BottomPopupOption {

    public interface onPopupWindowItemClickListener {
        void onItemClick(int index);
    }

    private final Activity mActivity;
    /**
     * Empty arrays by default, so showPopupWindow shows only the cancel row when no texts were
     * set.
     */
    private String[] mItems = {};
    private int[] mColors = {};
    private onPopupWindowItemClickListener mListener;
    private PopupWindow mPopupWindow;

    public BottomPopupOption(Activity activity) {
        mActivity = activity;
    }

    public void setItemText(String... items) {
        mItems = items;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        mListener = listener;
    }

    public void showPopupWindow() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffeeeeee);
        for (int i = 0; i < mItems.length; i++) {
            final int index = i;
            // Colors are matched by index; with 3 items and 1 color, items 1 and 2 fall back to
            // black.
            addItem(layout, mItems[i], i < mColors.length ? mColors[i] : Color.BLACK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPopupWindow is assigned after this loop but before the popup is shown, so
                    // it is set by the time any click arrives.
                    mPopupWindow.dismiss();
                    if (mListener != null) mListener.onItemClick(index);
                }
            });
        }
        // The cancel row only dismisses and never reaches the listener.
        addItem(layout, "取消", Color.GRAY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a touch outside the menu
        // close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView addItem(LinearLayout layout, String text, int color) {
        // Row height is 50dp converted to pixels, e.g. 150 px at density 3.
        int h = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        // The 1 px top margin lets the gray layout background show as a divider line between rows.
        lp.topMargin = 1;
        layout.addView(tv, lp);
        return tv;
    }
}
