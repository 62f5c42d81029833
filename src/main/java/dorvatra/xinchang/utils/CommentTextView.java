/*
 * Renders a reply line of the form A回复B：comment into a TextView, colouring the two names and
 * making each name and the comment separately clickable. The Builder gathers the names, the
 * comment and the view, then its show copies them into its CommentTextView and calls that object's
 * show. That method builds a SpannableString and attaches OnUserNameClick spans. Each span passes
 * its own text back to the CommentClickListener, and its state code chooses which callback is
 * called.
 */
package dorvatra.xinchang.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 比如:娃哈哈回复旺仔牛奶:xxxxxxxxxx
 */

public class CommentTextView {

    private String userA;//娃哈哈
    private String userB;//旺仔牛奶
    private String commentText;//xxxxxxxxxxx
    private TextView textView;

    /**
     * ARGB with full alpha; used both by the name ForegroundColorSpans and by
     * OnUserNameClick.updateDrawState.
     */
    private int nameColor = 0xff576b95;//人名颜色
    private int defaultColor = Color.BLACK;//默认颜色

    public static CommentTextView.Builder with(TextView textView){
        return new CommentTextView.Builder(textView);
    }

    public void setUserA(String userA) {
        this.userA = userA;
    }

    public void setUserB(String userB) {
        this.userB = userB;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * userA and userB must be non-null, because their lengths set the span ranges; a null
     * commentText appears as the word null through string concatenation.
     */
    public void show(CommentClickListener listener){
        textView.setTextColor(defaultColor);
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // keeps a pressed span from getting a coloured background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(userA+"回复"+userB+"："+commentText);
        ForegroundColorSpan span1 = new ForegroundColorSpan(nameColor);
        spannableString.setSpan(span1,0,userA.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(nameColor);
        // Worked ranges: with userA Ann and userB Bo the text is Ann回复Bo：..., so userA covers 0 to
        // 3, userB covers 5 to 7 and the comment starts at 8. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // spans from growing when text is inserted at their edges.
        spannableString.setSpan(span2,(userA+"回复").length(),(userA+"回复"+userB).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Click spans cover the same ranges as the colour spans, plus the whole comment from just
        // after the full-width colon to the end.
        OnUserNameClick span3 = new OnUserNameClick(userA, OnUserNameClick.USER_A_CLICK,listener);
        spannableString.setSpan(span3,0,userA.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        OnUserNameClick span4 = new OnUserNameClick(userB, OnUserNameClick.USER_B_CLICK,listener);
        spannableString.setSpan(span4,(userA+"回复").length(),(userA+"回复"+userB).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        OnUserNameClick span5 = new OnUserNameClick(commentText, OnUserNameClick.COMMENT_CLICK,listener);
        spannableString.setSpan(span5,(userA+"回复"+userB+"：").length(),spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Declared as an inner class rather than a static one, so updateDrawState reads the enclosing
     * instance's nameColor and defaultColor.
     */
    public class OnUserNameClick extends ClickableSpan {

        public static final int USER_A_CLICK = 0;
        public static final int USER_B_CLICK = 1;
        public static final int COMMENT_CLICK = 2;


        private CommentClickListener listener;
        private String text;
        private int state;

        public OnUserNameClick(String text, int state, CommentClickListener listener) {
            this.listener=listener;
            this.text=text;
            this.state=state;
        }

        @Override
        public void onClick(View widget) {
            // listener must be non-null by the time a span is tapped; the state code given in show
            // decides which callback fires.
            switch (state){
                case USER_A_CLICK:
                    listener.onUserAClick(text);
                    break;
                case USER_B_CLICK:
                    listener.onUserBClick(text);
                    break;
                case COMMENT_CLICK:
                    listener.onCommentClick(text);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link colour and underline, and both are then overridden: no
            // underline, the comment drawn in defaultColor (state 2 is COMMENT_CLICK) and the
            // names in nameColor.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            if (state == 2) {
                ds.setColor(defaultColor);
            }else {
                ds.setColor(nameColor);
            }

        }
    }

    public interface CommentClickListener{
        void onUserAClick(String text);
        void onUserBClick(String text);
        void onCommentClick(String text);
    }

    /**
     * Only the TextView is required up front; any name or comment that was never set is still null
     * when show runs.
     */
    public static final class Builder {
        private String userA;//娃哈哈
        private String userB;//旺仔牛奶
        private String commentText;//xxxxxxxxxxx
        private TextView textView;
        private CommentTextView  commentTextView;

        public Builder(TextView textView) {
            commentTextView = new CommentTextView();
            this.textView = textView;
        }

        public CommentTextView.Builder setUserA(String userA) {
            this.userA = userA;
            return this;
        }

        public CommentTextView.Builder setUserB(String userB) {
            this.userB = userB;
            return this;
        }

        public CommentTextView.Builder setCommentText(String commentText) {
            this.commentText = commentText;
            return this;
        }

        /**
         * Each call pushes the current values into the same CommentTextView and renders at once,
         * so calling it again after changing a setter re-renders the view.
         */
        public void show(CommentClickListener listener) {
            commentTextView.setUserA(userA);
            commentTextView.setUserB(userB);
            commentTextView.setCommentText(commentText);
            commentTextView.setTextView(textView);
            commentTextView.show(listener);
        }
    }
}
