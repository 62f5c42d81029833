/*
 * Shows a grid of the images passed in the intent extra and lets the user toggle a selection
 * capped by the max_photos extra. When the title's right button is pressed, it returns the
 * selected full image paths under "selPhtos". The selection lives in each ImageItem's flag, and
 * mSelectCount tracks how many flags are set, so the cap check and the button text need no rescan.
 */
package dorvatra.xinchang.image.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 相册中的图片: 点选多张(不超过 max_photos), 完成后以 "selPhtos" 返回所选图片的路径
 */
public class SelectImageGridListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TitleView mTitleView;
    private GridView mGridView;
    private List<ImageItem> mDataList;
    private CommonAdapter<ImageItem> mAdapter;
    private int mMaxPhotos;
    /**
     * Must equal the number of items whose flag is set; each toggle in onItemClick changes both
     * together.
     */
    private int mSelectCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_image_grid;
    }

    @Override
    protected void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mGridView = (GridView) findViewById(R.id.gridview);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initValues() {
        mDataList = (List<ImageItem>) getIntent().getSerializableExtra(CustomPhotoActivity.EXTRA_IMAGE_LIST);
        // Without the extra the cap is 0, so every tap is refused with the toast.
        mMaxPhotos = getIntent().getIntExtra("max_photos", 0);
        // 每次进入都从未选开始
        for (ImageItem item : mDataList) {
            // Clearing the flags keeps them in step with mSelectCount, which starts at 0.
            item.setSelected(false);
        }
        mTitleView.setTitleText("选择图片");
        updateDoneText();
        mAdapter = new CommonAdapter<ImageItem>(this, mDataList, R.layout.item_select_image_grid) {
            @Override
            public void convert(ViewHolder helper, ImageItem item) {
                Glide.with(mContext).load(new File(item.thumbnailPath)).centerCrop()
                        .into((ImageView) helper.getView(R.id.iv_select_image));
                ((CheckBox) helper.getView(R.id.cb_select_image)).setChecked(item.isSelected());
            }
        };
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        mGridView.setOnItemClickListener(this);
        // The activity itself is the button listener; onClick picks the right button out by view
        // id.
        mTitleView.setRightButtonListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = mDataList.get(position);
        // Deselecting is always allowed; selecting is refused once the count reaches the cap, e.g.
        // with max 3 and 3 chosen, a fourth tap only shows the toast.
        if (item.isSelected()) {
            item.setSelected(false);
            mSelectCount--;
        } else if (mSelectCount >= mMaxPhotos) {
            ToastUtil.showShortToast(context, "最多只能选择" + mMaxPhotos + "张图片");
            return;
        } else {
            item.setSelected(true);
            mSelectCount++;
        }
        updateDoneText();
        // Redraws every cell so each checkbox reflects its item's flag.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem item : mDataList) {
                if (item.isSelected()) {
                    // Paths are collected in grid order, not in the order they were tapped.
                    paths.add(item.imagePath);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selPhtos", paths));
            finish();
        }
    }

    private void updateDoneText() {
        // Shows selected over cap, e.g. 完成(2/9).
        mTitleView.setRightButtonText("完成(" + mSelectCount + "/" + mMaxPhotos + ")");
    }
}
