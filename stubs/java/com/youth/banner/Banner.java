// Stand-in for the youth banner library (1.x): a looping ViewPager of images loaded with Glide,
// turning every delay ms, with dots and the current page's title over its bottom edge.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        // position counts from 1
        void OnBannerClick(View view, int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final TextView mTitleView;
    private int mStyle = 1;
    private int mDelayTime = 2000;
    private Object[] mImages = new Object[0];
    private String[] mTitles;
    private OnBannerClickListener mListener;

    // Pages 1..n are the images; page 0 repeats the last and page n+1 the first, for the loop.
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImages.length > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * Only FrameLayout reads attrs. The library's own banner attributes set in a layout, such as
     * delay time or indicator size, are ignored here. So the defaults in this class apply unless
     * setDelayTime or setBannerStyle changes them.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad * 2, pad, pad * 2, pad);
        bar.setBackgroundColor(0x44000000);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine();
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIndicator = new LinearLayout(context);
        bar.addView(mIndicator);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int n = mImages.length;
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 0) {
                    if (mPager.getCurrentItem() == 0) {
                        mPager.setCurrentItem(n, false);
                    } else if (mPager.getCurrentItem() == n + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    // 0: nothing; 1: dots; 2: page number; 3: number and title; 4 and 5: dots and title.
    public void setBannerStyle(int style) {
        mStyle = style;
        showPage();
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setBannerTitle(String[] titles) {
        mTitles = titles;
        showPage();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setImages(Object[] images) {
        mImages = images;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length == 0 ? 0 : mImages.length + 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = toIndex(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(String.valueOf(mImages[index])).centerCrop().into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnBannerClick(v, index + 1);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(1, false);
        mIndicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mImages.length; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
        showPage();
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, mDelayTime);
    }

    // Index in mImages of a pager page.
    private int toIndex(int position) {
        int n = mImages.length;
        return ((position - 1) % n + n) % n;
    }

    private void showPage() {
        if (mImages.length == 0) {
            return;
        }
        int index = toIndex(mPager.getCurrentItem());
        String number = (index + 1) + "/" + mImages.length;
        String title = mTitles != null && index < mTitles.length ? mTitles[index] : "";
        boolean dots = mStyle == 1 || mStyle >= 4;
        mIndicator.setVisibility(dots ? VISIBLE : GONE);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
        mTitleView.setText(mStyle == 2 ? number : mStyle == 3 ? number + "  " + title : mStyle >= 4 ? title : "");
        ((View) mTitleView.getParent()).setVisibility(mStyle == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mImages.length > 1) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
