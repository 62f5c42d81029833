/*
 * Shows a list of images full screen as swipeable, zoomable pages loaded with Glide, with a row of
 * dots marking the current page. A title button saves the shown image to a folder and to the
 * system gallery. initView reads the "position", "urls" and "type" extras, then sets up
 * MyPagerAdapter and the dots. Entries naming an existing file load from disk; with type 1 the
 * other entries load as given, and with other types they get Config.API_URL in front. currentItem
 * follows the selected page and decides what is saved, isSave stops a second save from starting
 * while one runs, and hashMap maps each saved page index to its written file so a saved page isn't
 * saved again.
 */
package dorvatra.xinchang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.senab.photoview.PhotoView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.customview.HackyViewPager;
import dorvatra.xinchang.customview.ImageProgressView;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.progress.ProgressModelLoader;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.FileUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class PhotoViewPagerActivity extends BaseActivity {

    private RadioButton radioBtn;
    private int         currentItem;
    private List<String> mUrls;
    private int type ;
    private boolean isSave =false;
    private int saveItem;
    private HashMap<Integer,String> hashMap = new HashMap<>();

    @Bind(R.id.vp_viewPager) HackyViewPager vp_ivpager;
    @Bind(R.id.radioGroup) RadioGroup  mRadioGroup;

    @Bind(R.id.title)              TitleView     title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_photo_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen without a title is skipped only when the release string is exactly "4.4.4".
        // requestWindowFeature must run before the content view is added, which is why this comes
        // before super.onCreate.
        if (!Build.VERSION.RELEASE.equals("4.4.4")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        Intent intent = getIntent();
        currentItem = intent.getIntExtra("position",-1);
        mUrls= intent.getStringArrayListExtra("urls");
        type = intent.getIntExtra("type",-1);// type 1: url used as is, otherwise Config.API_URL is prepended
        // A null or empty list leaves the pager without an adapter and builds no dots, but the
        // title margin is still set.
        if(mUrls != null && mUrls.size() > 0){
            setAdapter();
            initCirclePoint();
        }
        setTilteMargins();
    }
    private void setTilteMargins() {
        // The top margin equals the status bar height, so the title sits below the status bar
        // instead of under it. The cast assumes the title's parent is a FrameLayout.
        int statusHeight = DisplayUtil.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams)title.getLayoutParams();
        layoutParams.setMargins(0,statusHeight,0,0);

    }
    private void setAdapter() {
        vp_ivpager.setAdapter(new MyPagerAdapter());
        vp_ivpager.setCurrentItem(currentItem, true);
    }

    private void initCirclePoint() {
        // Dots are 10dp squares with 5dp side margins. The row is cleared first so a second call
        // doesn't duplicate it, and each dot is disabled so only code can select it.
        int dp_8 = DisplayUtil.dip2px(context, 10);
        int dp_5 = DisplayUtil.dip2px(context, 5);
        mRadioGroup.removeAllViews();
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dp_8, dp_8);
        lp.setMargins(dp_5, 0, dp_5, 0);
        for (int i = 0; i < mUrls.size(); i++) {
            radioBtn = new RadioButton(context);
            radioBtn.setBackgroundResource(R.drawable.main_home_selector_pager_rb);
            radioBtn.setButtonDrawable(android.R.color.transparent);
            radioBtn.setEnabled(false);
            mRadioGroup.addView(radioBtn, lp);
        }

        // Selects by the id RadioGroup gives each child added without one, so currentItem must be
        // a valid index into the dots.
        mRadioGroup.check(mRadioGroup.getChildAt(currentItem).getId());
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        vp_ivpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentItem follows the selected page. Both the save button and the progress
                // filter in MyPagerAdapter read it.
                mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A page whose index is already in hashMap was saved before and only gets a toast.
                // Otherwise a save starts unless isSave shows one is running, in which case the
                // tap does nothing.
                if(hashMap.containsKey(currentItem) ){
                    ToastUtil.showShortToast(PhotoViewPagerActivity.this,"该图片已经保存到相册");
                }else if(!isSave){
                    isSave = true;
                    // saveItem is the key that saveImageToGallery stores in hashMap once the file
                    // is written.
                    saveItem = currentItem;
                    // Runs on a separate thread because future.get() below blocks until Glide has
                    // the file.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            FutureTarget<File> future = null;
                            if(type == 1){

                                 // Integer.MIN_VALUE is Glide's original-size value, so the whole
                                 // file is downloaded into Glide's cache instead of a resized
                                 // copy.
                                 future = Glide.with(context)
                                        .load(mUrls.get(currentItem))
                                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

                            }else{
                                 future = Glide.with(context)
                                         .load(Config.API_URL+mUrls.get(currentItem))
                                         .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

                            }
                            try {

                                File cacheFile = future.get();
                                String path = cacheFile.getAbsolutePath();
                                try{
                                    // If decoding the full image runs out of memory, it is decoded
                                    // again with inSampleSize 2, which halves each side: 4000x3000
                                    // becomes 2000x1500, a quarter of the pixels.
                                    Bitmap btmap = BitmapFactory.decodeFile(path);
                                    PhotoViewPagerActivity.this.saveImageToGallery(context,btmap);
                                }catch (OutOfMemoryError e){
                                    e.printStackTrace();
                                    BitmapFactory.Options opts =new BitmapFactory.Options();
                                    opts.inSampleSize = 2;
                                    Bitmap btmap = BitmapFactory.decodeFile(path,opts);
                                    PhotoViewPagerActivity.this.saveImageToGallery(context,btmap);
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            } catch (ExecutionException e) {
                                e.printStackTrace();

                            }finally {
                               // Whatever happened, isSave is cleared so the next tap can start
                               // another save; saveImageToGallery also clears it on the UI thread.
                               isSave = false;
                            }
                        }
                    }.start();
                }
            }
        });

    }

    /**
     * Fetches the current page with OkHttp on OkHttp's own thread, always with Config.API_URL in
     * front, and saves the decoded bitmap. A failed request resets isSave and shows a toast, while
     * a body that doesn't decode is not saved.
     */
    private void okHttpSave() {

        saveItem = currentItem;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(Config.API_URL+mUrls.get(currentItem)).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isSave = false;
                ToastUtil.showLong(PhotoViewPagerActivity.this,"保存失败!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = response.body().byteStream();
                Bitmap bm = BitmapFactory.decodeStream(is);
                if(bm !=null){
                    saveImageToGallery(context, bm);
                }
            }
        });
    }

    /**
     * Each page is a fresh photoview_layout holding a PhotoView and a progress view. The inflated
     * view itself is the page key, so isViewFromObject compares identity and destroyItem removes
     * that same view.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() { return mUrls.size(); }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PhotoViewPagerActivity.this).inflate(R.layout.photoview_layout, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview);
           final ImageProgressView imageView = (ImageProgressView) view.findViewById(R.id.progressBar_imageView);
            // An entry naming an existing file is loaded straight from disk and needs no progress
            // display.
            if(FileUtil.fileExists(mUrls.get(position))){
                Glide.with(PhotoViewPagerActivity.this).load(new File(mUrls.get(position))).into(photoView);
                imageView.setVisibility(View.GONE);
            }else{
                if(type ==1 ){
                    // thumbnail(0.2f) also loads a copy at 20% of the size, which shows until the
                    // full image is ready. onResourceReady then hides this page's progress view
                    // once the image is set.
                    Glide.with(PhotoViewPagerActivity.this)
                            .using(new ProgressModelLoader(new ProgressModelLoader.onImageDownLoadProgressListener() {
                                @Override
                                public void onProgress(final int progress, long totalLength, final String url) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String str =Config.API_URL+mUrls.get(currentItem);
                                            if(url.equals(str)){
                                                imageView.setProgress(progress);
                                            }
                                        }
                                    });
                                }
                            }))

                            .load(mUrls.get(position))
                            .thumbnail(0.2f)
                            .into(new GlideDrawableImageViewTarget(photoView){
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    imageView.setVisibility(View.GONE);
                                }
                            });
                }
                else{
                    // The progress loader reports each download together with its URL. Only
                    // reports whose URL equals Config.API_URL plus the selected page's entry reach
                    // this page's view, so pages loading off screen show no progress.
                    Glide.with(PhotoViewPagerActivity.this)
                            .using(new ProgressModelLoader(new ProgressModelLoader.onImageDownLoadProgressListener() {
                        @Override
                        public void onProgress(final int progress, long totalLength, final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String str =Config.API_URL+mUrls.get(currentItem);
                                    if(url.equals(str)){
                                        imageView.setProgress(progress);
                                    }
                                }
                            });
                        }
                    }))
                    .load(Config.API_URL+mUrls.get(position))
                    .thumbnail(0.2f)
                    .into(new GlideDrawableImageViewTarget(photoView){
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            imageView.setVisibility(View.GONE);
                        }
                    });
                }
            }

            // Each page is added at full width and height of the pager.
            container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into an Image folder under FileConfig.PATH_BASE,
     * named by the current time in milliseconds. It then registers the file with the media store
     * and sends a scan broadcast. It is called from worker threads, so the toast and the isSave
     * reset go through runOnUiThread.
     */
    public  void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            showSaveFailed(context);
            return;
        }
        File appDir = new File(FileConfig.PATH_BASE, "Image");
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so FileConfig.PATH_BASE itself has to exist
            // already for this to succeed.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showSaveFailed(context);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showSaveFailed(context);
            return;
        }
        try {
            // A failure here is only logged; the written file still counts as saved below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        // The page is marked as saved once the file has been written above.
        hashMap.put(saveItem,file.getPath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLong(context, "图片保存成功");
                isSave = false;
            }
        });
    }
    private void showSaveFailed(final Context context) {
        // Posted to the UI thread because callers run on worker threads. It shows 保存失败! and clears
        // isSave so another save can start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLong(context, "保存失败!");
                isSave = false;
            }
        });
    }
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Multiplying before dividing keeps the percentage in integer math: arg1 30
                    // and arg2 120 give 3000 / 120 = 25. An arg2 of 0 throws ArithmeticException.
                    int i = msg.arg1 * 100 /msg.arg2;
                    if(msg.arg1 == msg.arg2){
                        //下载完成

                    }
                    break;
            }
        }
    }

}
