/*
 * Shows a list screen under the title set in initView, where each row shows a grid of images
 * loaded from a fixed list of URLs. initValues builds that list once and shares it among the row
 * adapter, every row's grid adapter and the gallery launch, so every row shows the same images.
 * Tapping an image opens the gallery at that image's position. Tapping elsewhere on a row opens
 * the detail screen with category type 4.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Collections;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.ImageGalleryPageActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.DisplayUtil;

/**
 * 我的贴吧
 */

public class MytiebarActivity extends BaseActivity {
    @Bind(R.id.common_listView)
    ListView commonListView;
    @Bind(R.id.titleView)
    TitleView titleView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_listview;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("我的贴吧");
    }

    @Override
    protected void initValues() {
        // It is final because the anonymous adapters and listener capture it. All of them share
        // this one list.
        final ArrayList<String> mList = new ArrayList<>();
        String[] urls = {"http://file25.mafengwo.net/M00/C9/C4/wKgB4lOirS2AftcAAAubCqN-eZ468.jpeg",
                "http://file25.mafengwo.net/M00/5D/04/wKgB4lNwpGWAXeAEAAZXQpbowsk78.jpeg",
                "http://cs407831.userapi.com/v407831207/1906/oxoP6URjFtA.jpg",
                "http://cs407831.userapi.com/v407831207/190e/2Sz9A774hUc.jpg",
                "http://cs407831.userapi.com/v407831207/1916/Ua52RjnKqjk.jpg",
                "http://file20.mafengwo.net/M00/42/9C/wKgB3FGtXIeAUTDMAATpE2a0a4o91.gonglve.w565.jpeg"};
        // This list order is the order of cells in each grid, and so the order of the positions
        // sent to the gallery.
        Collections.addAll(mList, urls);

        // The outer list has one row per URL, six in all. convert ignores the row's own item and
        // fills the row's grid with the whole list.
        commonListView.setAdapter(new CommonAdapter<String>(context, mList, R.layout.listitem_friend_circle) {
            @Override
            public void convert(ViewHolder helper, String item) {
                // The shared item layout has a type tab, which is hidden on this screen.
                helper.getView(R.id.friend_circle_text_tab_type).setVisibility(View.GONE);

                GridView view = (GridView) helper.getView(R.id.friend_circle_gridview);
                // A new grid adapter is made each time a row is bound, and it shows all six URLs.
                view.setAdapter(new CommonAdapter<String>(mContext, mList, R.layout.gridview_item_friend_circle) {
                    @Override
                    public void convert(ViewHolder helper, String item) {
                        helper.setImageFormUrl(R.id.img_friend_circle_pic, item);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int width = DisplayUtil.getScreenWidthPx(mContext);
                        // For example, with a width of 1080 px and dip2px(10) returning 30, this
                        // is (1080 - 170) / 3 = 303 after integer division, minus 60, giving 243
                        // px.
                        int imageWidth = (width - 85 * 2) / 3 - DisplayUtil.dip2px(mContext, 10) * 2;
                        // Width and height get the same value, so each cell is square.
                        lp.height = imageWidth;
                        lp.width = imageWidth;
                        helper.getView(R.id.img_friend_circle_pic).setLayoutParams(lp);

                        // The minimum and maximum height are pinned to the same value as the
                        // layout size.
                        helper.getView(R.id.img_friend_circle_pic).setMinimumHeight(imageWidth);
                        ((ImageView) helper.getView(R.id.img_friend_circle_pic)).setMaxHeight(imageWidth);

                    }
                });

                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                        // The grid shows mList in order, so the cell position is also the index of
                        // the image within the list sent as urls.
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("urls", mList);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void initListeners() {
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same screen. The row position is not passed, only
                // category_type 4.
                Intent intent = new Intent(context, FriendCircleDetailActivity.class);
                intent.putExtra("category_type", 4);
                startActivity(intent);
            }
        });
    }
}
