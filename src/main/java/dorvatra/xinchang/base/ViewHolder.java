/*
 * Row holder for CommonAdapter and CommonSwipeAdapter. get either inflates a new row and tags it
 * with a new holder, or returns the holder tagged on a recycled row with its position updated.
 * Views are found once by id and cached. The image setters load through Glide, first turning
 * relative server paths into full addresses with fullUrl, and then center-crop the picture, cut it
 * to a circle, round its corners, or fit a long picture to the view's width.
 */
package dorvatra.xinchang.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hyphenate.easeui.utils.GlideCircleTransform;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;

/**
 * One row of a CommonAdapter: caches the row's views by id and fills them.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // but is not added to it; the adapter view adds it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back, so any convertView passed to get must be a row inflated here.
        mConvertView.setTag(R.id.view_holder, this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates a new row.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag(R.id.view_holder);
        // The layout id is not checked for a reused row, so one adapter works with a single row
        // layout.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Server paths are relative to Config.API_URL.
     */
    static String fullUrl(String url) {
        // Null and addresses starting with "http" (including "https") pass through unchanged;
        // anything else is appended to API_URL, for example "/img/a.png" becomes API_URL +
        // "/img/a.png".
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return Config.API_URL + url;
    }

    public ViewHolder setImageFormUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(fullUrl(url)).centerCrop().into(view);
        return this;
    }

    /**
     * With true the picture is cut to a circle (avatars, category icons).
     */
    public ViewHolder setImageFormUrl(int viewId, String url, boolean circle) {
        if (!circle) {
            return setImageFormUrl(viewId, url);
        }
        return setImagePhotoCircle(viewId, url);
    }

    /**
     * The picture gets rounded corners of radius dp.
     */
    public ViewHolder setImageFormUrl(int viewId, String url, int radius) {
        ImageView view = getView(viewId);
        // The radius is converted from dp to pixels: 8 dp on a density-2 screen gives 16 px.
        float px = radius * mContext.getResources().getDisplayMetrics().density;
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that fills the
        // view.
        Glide.with(mContext).load(fullUrl(url))
                .transform(new CenterCrop(mContext), new RoundTransform(mContext, px)).into(view);
        return this;
    }

    public ViewHolder setImagePhotoCircle(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(fullUrl(url)).transform(new GlideCircleTransform(mContext)).into(view);
        return this;
    }

    /**
     * Long pictures keep their whole height scaled to the view's width.
     */
    public ViewHolder setLongImageFormUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // adjustViewBounds lets the view take on the picture's aspect ratio, so with a fixed width
        // its height grows to show the whole picture.
        view.setAdjustViewBounds(true);
        Glide.with(mContext).load(fullUrl(url)).fitCenter().into(view);
        return this;
    }

    public ViewHolder inVisibleView(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float mRadius;

        RoundTransform(Context context, float radius) {
            super(context);
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result has the source's size, which after CenterCrop is the cropped size;
            // ARGB_8888 keeps an alpha channel so the cut corners can be transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader paints the source's pixels only inside the rounded rectangle, so
            // the area outside the corners stays transparent.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id, so including the radius keeps pictures with
            // different radii from sharing a cache entry.
            return "RoundTransform" + mRadius;
        }
    }
}
