/*
 * Builds a drop-down PopupWindow that lists the given strings and shows it at once, anchored below
 * a view and shifted toward the right edge. The constructor does all the work through initView, so
 * the popup appears as soon as the object exists. A listener set afterwards still receives clicks,
 * because it is read at click time. Picking a row reports the row's view, text and position to the
 * listener, then closes the popup.
 */
package dorvatra.xinchang.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.utils.DisplayUtil;

/**
 * 弹出分享的菜单
 */

public class PopupShardImp {

    private Context context;
    private List<String> mListData;
    private PopupWindow popupWindow;

    private CommonAdapter<String> commentAdapter;

    private OnItemListener mListener;

    public PopupShardImp(Context context, List<String> mListData,View view) {
        this.context = context;
        this.mListData = mListData;
        initView(view);
    }

    public void initView(View view) {
        //解析view
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        View popupView = LayoutInflater.from(context).inflate(R.layout.listview, null);
        ListView list = (ListView) popupView.findViewById(R.id.listView);

        // The left margin is the screen width minus 100dp, so the list sits in the rightmost
        // strip, with a 2dp right margin. For example, if 100dp converts to 300px on a 1080px-wide
        // screen, the left margin is 1080 − 300 = 780px.
        lyParams.setMargins(DisplayUtil.getScreenWidthPx(context) - DisplayUtil.dip2px(context, 100), 0, DisplayUtil.dip2px(context, 2), 0);
        list.setLayoutParams(lyParams);

        list.setBackgroundResource(R.drawable.shape_real_bg_theme_color);
        commentAdapter = new CommonAdapter<String>(context, mListData, R.layout.activity_popup_layout) {
            @Override
            public void convert(final ViewHolder helper, final String item) {
                helper.setText(R.id.popup_tv, item);
            }
        };
        list.setAdapter(commentAdapter);
        // Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the final true makes the window
        // focusable.
        popupWindow = new PopupWindow(popupView, -1, -2, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable, even one with no bitmap, is what lets outside touches
        // dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Shows the popup below the anchor view. It is shifted right by the same screen width
        // minus 100dp used for the list margin, and down by 2dp.
        popupWindow.showAsDropDown(view, DisplayUtil.getScreenWidthPx(context) - DisplayUtil.dip2px(context, 100),
                DisplayUtil.dip2px(context, 2));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mListener != null) {
                    // The row text is read from the caller's list by position, so that list should
                    // not change while the popup is open.
                    mListener.selected(view, mListData.get(position), position);
                }
                // The popup closes after every pick, whether or not a listener is set.
                popupWindow.dismiss();
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        mListener = listener;
    }

    public interface OnItemListener {
        void selected(View view, String content, int position);
    }
}
