/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and text, and
 * clears the text when a touch lifts over that icon. updateDel recomputes the icon after every
 * text change, on each focus change and once at creation, and keeps the left, top and bottom
 * drawables as they are.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示删除图标, 点击清空
 */
public class EditTextWithDel extends EditText {

    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDelDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size: with 20 px text it is 24 px wide.
        int size = (int) (getTextSize() * 1.2f);
        mDelDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDel();
            }
        });
        updateDel();
    }

    private void updateDel() {
        Drawable[] d = getCompoundDrawables();
        // Hidden when the field is empty or unfocused.
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mDelDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch counts as hitting the icon when its x lies within the icon's width left of the
        // right padding: with a width of 300, right padding of 10 and a 24 px icon, a lift past x
        // 266 clears the text and is consumed; down and move events still go to super.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mDelDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
