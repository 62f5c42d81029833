/*
 * Shows a full-width list popup at the bottom of the screen as soon as it is constructed, dims the
 * host activity while it is open, and reports the tapped item to an optional listener. initView
 * builds an adapter over the caller's list, creates and shows the PopupWindow, then adds click
 * handling, menu-key handling and the height limit. The listener is read when an item is tapped,
 * so setOnItemSelectedListener can be called after construction. The static
 * setPopupWindowBackGround pairs the dimming with a dismiss listener that restores full opacity.
 */
package dorvatra.xinchang.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.utils.DisplayUtil;

public class PopWindowManageImpl {

    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * The caller's list is the adapter's data; its size is checked only once, during initView.
     */
    private List<PopWindowItemModel> mListData;
    private CommonAdapter<PopWindowItemModel> mAdapter;
    private Context mContext;
    private OnItemSelectedListener mListener;

    /**
     * Constructing the object shows the popup right away; view is the anchor that supplies the
     * window for showAtLocation.
     */
    public PopWindowManageImpl(Context mc, List<PopWindowItemModel> mList, View view) {
        this.mContext = mc;
        this.mListData = mList;
        initView(view);
    }

    //底部弹出的列表popWindow
    public void initView(View view) {

        View popView = LayoutInflater.from(mContext).inflate(R.layout.listview, null);          // 加载弹窗界面

        listView = (ListView) popView.findViewById(R.id.listView);          // 弹窗界面中listView的赋值


        //adapter
        mAdapter = new CommonAdapter<PopWindowItemModel>(mContext, mListData, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder helper, PopWindowItemModel item) {
                helper.setText(android.R.id.text1, item.getName());
                ((TextView) helper.getView(android.R.id.text1)).setTextSize(12);
            }
        };

        // An opaque white background keeps the rows readable against the popup's transparent
        // background.
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(mAdapter);

        // The final true makes the popup focusable, so it receives key events such as the menu key
        // handled below.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);  //设置布局，宽度，高度
        //让popWindow的背景为透明,这时返回键和popWindow外部点击才能关闭。
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popupWindow.setBackgroundDrawable(dw);

        // 测量popupWindow视图
        popView.measure(0, 0);

        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标，包含标题栏

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // BOTTOM gravity with zero offsets pins the popup to the bottom edge of the window that
        // contains view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Runs after the popup is shown; the dismiss listener it sets replaces any earlier one on
        // this popup.
        setPopupWindowBackGround(mContext, popupWindow);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is fetched from the adapter by position, so it is the entry at that
                // index of mListData.
                PopWindowItemModel item = mAdapter.getItem(position);

                if (mListener != null) {
                    mListener.selected(view, item, position);
                }

                // Dismissing fires the listener set in setPopupWindowBackGround, which restores
                // the activity's alpha.
                popupWindow.dismiss();
            }
        });


        listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only the menu key is consumed, and only while the popup is showing; every other
                // key returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
                    popupWindow.dismiss(); //按menu键的时候会让popupWindow消失
                    result = true;
                }
                return result;
            }
        });

        // With more than five items, the popup view height is set to half the screen height, for
        // example 960 px on a 1920 px screen, and update() re-applies the layout to the popup
        // already on screen.
        if (mListData.size() > 5) {
            FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHightPx(mContext) / 2);
            popView.setLayoutParams(l);

            popupWindow.update();
        }

    }


    /**
     * popupWindow弹出后设置背景变暗
     */
    public static void setPopupWindowBackGround(final Context mContext, PopupWindow mPopupWindow) {

        // Sets the activity window's alpha to 0.6 so the screen behind the popup looks dimmed;
        // mContext must be an Activity or the cast throws.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.6f;   //设置透明度
        ((Activity) mContext).getWindow().setAttributes(lp);

        // Replaces any earlier dismiss listener; every dismissal, whatever its cause, sets the
        // alpha back to 1.0.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    public interface OnItemSelectedListener {
        /**
         * position is the adapter index of the tapped row.
         */
        public void selected(View view, PopWindowItemModel model, int position);
    }


    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }
}
