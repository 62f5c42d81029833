/*
 * A title bar inflated from a layout, with a back button, a title and a right button. Title and
 * right-button text can come from XML attributes or from setters, and setting any right-button
 * text makes that button visible. Back clicks go to the custom listener when one is set, and
 * otherwise finish the hosting Activity.
 */
package dorvatra.xinchang.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorvatra.xinchang.R;

/**
 * 通用标题栏: 返回按钮、标题、右侧按钮
 */
public class TitleView extends FrameLayout {

    public interface onBackClickListener {
        void onClick(View v);
    }

    private Button btnBack, btnRight;
    private TextView tvTitle;
    private onBackClickListener mBackListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout, so the three views looked up below are its descendants.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnRight = (Button) findViewById(R.id.btn_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // 布局里给出的标题和右侧按钮文字
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // A missing attribute gives null, which shows an empty title.
        tvTitle.setText(a.getString(R.styleable.TitleView_titleText));
        // Without the attribute, the right button keeps the visibility the layout gives it.
        if (a.getString(R.styleable.TitleView_rightText) != null) {
            setRightButtonText(a.getString(R.styleable.TitleView_rightText));
        }
        // The TypedArray has to be recycled once read.
        a.recycle();
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未设置监听时返回即关闭所在的Activity
                if (mBackListener != null) {
                    mBackListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * 标题过长时截断, 超过8个字显示省略号
     */
    public void setTitleTextLength(String text) {
        if (text != null && text.length() > 8) {
            // e.g. a 10-character title keeps its first 8 characters plus "...", 11 characters in
            // all; null passes through.
            text = text.substring(0, 8) + "...";
        }
        tvTitle.setText(text);
    }

    public void setRightButtonText(String text) {
        // Any text, even an empty one, makes the button visible.
        btnRight.setVisibility(VISIBLE);
        btnRight.setText(text);
    }

    /**
     * 只设置监听的右侧按钮显示"更多"
     */
    public void setRightButtonListener(OnClickListener l) {
        btnRight.setOnClickListener(l);
        // Existing text is kept; only an empty button gets the default label and is shown.
        if (btnRight.getText().length() == 0) {
            setRightButtonText("更多");
        }
    }

    public void setRightBtnTextAndListener(String text, OnClickListener l) {
        setRightButtonText(text);
        // The text is set first, so the default label never replaces it.
        setRightButtonListener(l);
    }

    public String getRightBtnText() {
        return btnRight.getText().toString();
    }

    public void removeRightBtn() {
        // GONE frees its space; setRightButtonText shows it again.
        btnRight.setVisibility(GONE);
    }

    public void setOnBackClickListener(onBackClickListener l) {
        mBackListener = l;
    }
}
