/*
 * Builds each album row in code as a vertical LinearLayout holding a cover ImageView and a label
 * TextView, and reuses it through convertView. The cover is loaded with Glide from the first
 * image's thumbnailPath. The label shows the album name followed by its count in parentheses.
 */
package dorvatra.xinchang.image.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 相册列表: 封面为相册第一张图, 下方为名称和张数
 */
public class ImageBucketAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<ImageBucket> mList;

	public ImageBucketAdapter(Context context, List<ImageBucket> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row is taken to be the layout built below, with the image at child 0 and the
		// text at child 1.
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			// 100dp in pixels sets the cover height, and the padding is a twentieth of it, e.g.
			// 300 px and 15 px at density 3.
			int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
			item = new LinearLayout(mContext);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setPadding(size / 20, size / 20, size / 20, size / 20);
			ImageView cover = new ImageView(mContext);
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
			item.addView(new TextView(mContext));
		}
		ImageBucket bucket = mList.get(position);
		ImageView cover = (ImageView) item.getChildAt(0);
		if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
			Glide.with(mContext).load(new File(bucket.imageList.get(0).thumbnailPath)).centerCrop().into(cover);
		} else {
			// Clearing the cover stops a reused row from showing the previous album's image.
			cover.setImageDrawable(null);
		}
		((TextView) item.getChildAt(1)).setText(bucket.bucketName + "(" + bucket.count + ")");
		return item;
	}
}
