/*
 * Shows image URLs passed in an intent as swipeable gallery pages, with one dot per image as a
 * page indicator and a title-bar button that downloads and saves the current image. initView reads
 * the "urls" and "position" extras, puts Config.API_URL in front of server-relative paths, fills
 * the pager and builds the dots. initListeners keeps the dots in step with the selected page and
 * starts an ImageLoadTask from the title's right button. currentItem is shared state: it starts
 * from the intent, the adapter's item-change callback updates it, and the save button reads it.
 * ImageLoadTask feeds download percent to a progress view made on each tap and hides it when done.
 */
package dorvatra.xinchang.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.BasePagerAdapter;
import dorvatra.xinchang.adapter.UrlPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.GalleryViewPager;
import dorvatra.xinchang.customview.InputStreamWrapper;
import dorvatra.xinchang.customview.SectorProgressView;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.FileUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class ImageGalleryPageActivity extends BaseActivity {

    private RadioButton    radioBtn;
    private int            currentItem;
    private SectorProgressView mProgressBar;

    @Bind(R.id.title)              TitleView     title;
    @Bind(R.id.gallery_viewPager)  GalleryViewPager    galleryViewPager;
    @Bind(R.id.radioGroup)       RadioGroup  mRadioGroup;

    List<String> items = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_gallery_page;
    }

    @Override
    protected void initView() {
        items = getIntent().getStringArrayListExtra("urls");
        // the searches give the server's image paths
        for (int i = 0; i < items.size(); i++) {
            // For example "/upload/a.jpg" becomes Config.API_URL followed by that path, while an
            // entry not starting with "/" is kept unchanged.
            if (items.get(i).startsWith("/")) {
                items.set(i, Config.API_URL + items.get(i));
            }
        }
        currentItem = getIntent().getIntExtra("position", -1);
        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
        // Keeps up to three pages alive on each side of the current one, so swiping back to nearby
        // images doesn't rebuild them.
        galleryViewPager.setOffscreenPageLimit(3);
        galleryViewPager.setAdapter(pagerAdapter);
        galleryViewPager.setCurrentItem(currentItem, true);
        // The adapter reports the shown position here, and currentItem is the index the save
        // button later downloads. The title shows a 1-based count, e.g. position 0 of 5 items
        // gives 第1张(共5张).
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                currentItem = currentPosition;
                title.setTitleText("第" + (currentPosition+1) +"张(共" +items.size() + "张)");
            }
        });
        initCirclePoint();
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        galleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on initCirclePoint having added exactly one dot per item in the same
                // order, so page index and dot index match.
                mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress view is built on each tap and added to the pager's parent, so
                // setPercent and GONE act on the shown view.
                mProgressBar = new SectorProgressView(context);
                // The view is 150 by 150 pixels and centred; the centring rule only takes effect
                // if the pager's parent is a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mProgressBar.setLayoutParams(params);
                mProgressBar.setStartAngle(0);
                mProgressBar.setBgColor(0xffe5e5e5);
                mProgressBar.setFgColor(0xffff765c);
                ((ViewGroup) galleryViewPager.getParent()).addView(mProgressBar);
                // The task gets the URL already prefixed in initView, picked by the index the
                // adapter last reported.
                new ImageLoadTask().execute(items.get(currentItem));
            }
        });
    }

    private void initCirclePoint() {
        // Each dot is a 10dp square with a 5dp margin on the left and right, converted to pixels
        // for the screen density.
        int dp_8 = DisplayUtil.dip2px(context, 10);
        int dp_5 = DisplayUtil.dip2px(context, 5);
        // Clearing first means a repeated call rebuilds the row instead of adding a second set of
        // dots.
        mRadioGroup.removeAllViews();
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dp_8, dp_8);
        lp.setMargins(dp_5, 0, dp_5, 0);
        for (int i = 0; i < items.size(); i++) {
            radioBtn = new RadioButton(context);
            radioBtn.setBackgroundResource(R.drawable.main_home_selector_pager_rb);
            radioBtn.setButtonDrawable(android.R.color.transparent);
            // Disabled dots can't be tapped, so only check() calls from code change the selection.
            radioBtn.setEnabled(false);
            mRadioGroup.addView(radioBtn, lp);
        }
        // check needs the child's id. The buttons are created without one, so this uses the id
        // RadioGroup assigns when a child is added.
        mRadioGroup.check(mRadioGroup.getChildAt(currentItem).getId());
    }

    /**
     * Downloads one image URL off the main thread and feeds percent progress to mProgressBar. When
     * done, it saves the decoded bitmap through FileUtil, or shows a toast if nothing was decoded.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            String url = strings[0];
            URL aURL;
            Bitmap bm=null;
            try {
                aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                // getContentLength is -1 when the server sends no length, and that value is passed
                // on to the wrapper as the total.
                int totalLen = conn.getContentLength();
                InputStreamWrapper bis = new InputStreamWrapper(is, 8192, totalLen);
                bis.setProgressListener(new InputStreamWrapper.InputStreamProgressListener() {
                    @Override
                    public void onProgress(float progressValue, long bytesLoaded, long bytesTotal) {
                        // The cast truncates, so a progress value of 0.456 is published as 45.
                        publishProgress((int) (progressValue*100));
                    }
                });
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                ToastUtil.showLong(context, "图片还未加载...");
            } else {
                // The file name is the current time in milliseconds as text.
                FileUtil.saveBitmap(bitmap, System.currentTimeMillis() + "");
            }
            // On both paths the view is hidden, not removed, so it stays in the parent after the
            // task ends.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mProgressBar.setPercent(values[0]);
        }
    }
}
