/*
 * Compound view that inflates a photo grid layout and binds it to an adapter over the image list
 * it creates. Callers change the public list_Images and then call updatePhotoLists, which sets
 * four fixed-width columns and refreshes the adapter.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SendPhotoGridAdapter;
import dorvatra.xinchang.model.UploadImageBean;
import dorvatra.xinchang.utils.DisplayUtil;

public class GetPhotoView extends RelativeLayout {


    private View view_Parent;
    private Context context;
    public GridView gridView;
    private SendPhotoGridAdapter adapter;
    public ArrayList<UploadImageBean> list_Images;





    public GetPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public GetPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public GetPhotoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view_Parent = View.inflate(context, R.layout.view_get_photos, null);
        this.addView(view_Parent);
        findViews();
        list_Images = new ArrayList<>();
        // The adapter receives a quarter of the screen width as its size argument, together with
        // list_Images.
        adapter = new SendPhotoGridAdapter(context, DisplayUtil.getScreenWidthPx(context) / 4, list_Images);
        gridView.setAdapter(adapter);
        updatePhotoLists();//更新图片列表
        widgetListener();
    }


    private void findViews() {
        gridView = (GridView) view_Parent.findViewById(R.id.grid_photos);
    }

    private void widgetListener() {

    }

    /**
     * Passes the listener to the adapter, which exists once any constructor has returned.
     */
    public void setOnDeleteListener(SendPhotoGridAdapter.onDeleteListener listener) {
        adapter.setOnDeleteListener(listener);
    }

    public void updatePhotoLists() {

        // Example: a 1080 px screen at density 3 gives 20 dp = 60 px, so the column width is (1080
        // - 60 - 40) / 4 = 245 px.
        int itemWidth = (DisplayUtil.getScreenWidthPx(context) - DisplayUtil.dip2px(context, 20) - 40) / 4;
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(10);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(4);
        adapter.notifyDataSetChanged();
    }
}
