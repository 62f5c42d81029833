/*
 * Shows the device's photo albums from AlbumHelper in a grid and lets the user open one. Tapping
 * an album flips its selected flag and starts SelectImageGridListActivity for result with request
 * code 9, passing that album's images and the max_photos limit. A RESULT_OK reply is handed
 * unchanged to this activity's own caller, and this activity then finishes.
 */
package dorvatra.xinchang.image.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.utils.Tools;

/**
 * 提供多选 图片 的自定义相册
 *
 */
public class CustomPhotoActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    ImageBucketAdapter adapter;// 自定义的适配器
    AlbumHelper helper;
    List<ImageBucket> dataList;
    GridView gridView;
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    // 最大选择图片数量
    private int max_photos;

    // 回编辑界面的 值
    public static Bitmap bimap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_bucket;
    }

    @Override
    protected void initView() {
        helper = new AlbumHelper();
        helper.init(getApplicationContext());

        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    protected void initValues() {
        // Uses helper and gridView, which initView sets up.
        dataList = helper.getImagesBucketList(false);
        // The field is static, so the decoded launcher icon is shared by every instance and
        // outlives this screen.
        bimap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        adapter = new ImageBucketAdapter(this,dataList);
        gridView.setAdapter(adapter);
        // The starting intent must carry extras; if the max_photos key is missing, the value is 0.
        max_photos = getIntent().getExtras().getInt("max_photos",0);
    }

    @Override
    protected void initListeners() {
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 选择当前的相册
        if (dataList.get(position).isSelected()) {
            dataList.get(position).setSelected(false);
        } else {
            dataList.get(position).setSelected(true);

        }
        Bundle bundle = new Bundle();
        // The cast needs imageList to be a Serializable list at runtime, or this throws
        // ClassCastException.
        bundle.putSerializable(EXTRA_IMAGE_LIST,
                (Serializable) dataList.get(position).imageList);
        bundle.putInt("max_photos", max_photos);
        Tools.changeActivityForResult(CustomPhotoActivity.this,SelectImageGridListActivity.class,bundle,9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results leave this activity open.
        if (requestCode == 9 && resultCode == RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
