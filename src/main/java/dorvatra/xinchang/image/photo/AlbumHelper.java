/*
 * Reads every image row from the MediaStore external images table, newest first by date added, and
 * groups the rows into ImageBucket objects keyed by bucket id. The grouped list is cached until a
 * refresh is asked for. init must run before getImagesBucketList, because the query uses the
 * ContentResolver that init stores.
 */
package dorvatra.xinchang.image.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通过MediaStore读取设备上的图片, 按所在相册分组
 */
public class AlbumHelper {

	private ContentResolver mResolver;
	/**
	 * Cached result of the last query; it stays null until the first call.
	 */
	private List<ImageBucket> mBuckets;

	public void init(Context context) {
		mResolver = context.getContentResolver();
	}

	/**
	 * @param refresh true时重新读取, 否则返回上次结果
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (mBuckets != null && !refresh) {
			return mBuckets;
		}
		// LinkedHashMap keeps buckets in the order their first image appears, so with the DESC
		// sort the album holding the newest image comes first.
		LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<>();
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the columns array: 0 is the id, 1 the data path, 2 the
				// bucket id and 3 the bucket name.
				String bucketId = cursor.getString(2);
				ImageBucket bucket = map.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<>();
					map.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// The full image path also serves as the thumbnail path; no separate thumbnail is
				// looked up.
				item.thumbnailPath = item.imagePath;
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// A null cursor still yields an empty list, and that empty list is cached.
		mBuckets = new ArrayList<>(map.values());
		return mBuckets;
	}
}
