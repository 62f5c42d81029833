/*
 * Binds three text views into PayReleaseActivity and attaches click handlers to two more views,
 * which forward to target.onClick. The clickable views are not stored in fields. They only receive
 * a DebouncingOnClickListener, which drops a click that arrives while another is still being
 * handled. unbind nulls the three fields but leaves the listeners attached to their views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dorvatra.xinchang.R;

public class PayReleaseActivity$$ViewBinder<T extends PayReleaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_pay_price, "field 'textPayPrice'");
        target.textPayPrice = finder.castView(view, R.id.text_pay_price, "field 'textPayPrice'");
        view = finder.findRequiredView(source, R.id.tv_generalize_category, "field 'tv_generalize_category'");
        target.tv_generalize_category = finder.castView(view, R.id.tv_generalize_category, "field 'tv_generalize_category'");
        view = finder.findRequiredView(source, R.id.tv_topinfo_time, "field 'tv_topinfo_time'");
        target.tv_topinfo_time = finder.castView(view, R.id.tv_topinfo_time, "field 'tv_topinfo_time'");
        // The description "method 'onClick'" is what appears in the error if the id is missing.
        // The view is used only to attach a listener.
        view = finder.findRequiredView(source, R.id.layout_pay_time, "method 'onClick'");
        // target is declared final in bind's signature so this anonymous listener can call back
        // into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_pay_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three field references are cleared. The two click listeners still reference
        // target through their views.
        target.textPayPrice = null;
        target.tv_generalize_category = null;
        target.tv_topinfo_time = null;
    }
}
