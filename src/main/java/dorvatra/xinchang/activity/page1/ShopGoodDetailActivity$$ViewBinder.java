/*
 * Connects the activity's nonetwork_layout field to the view with that id: bind looks the view up
 * through the Finder, which treats it as required, and casts it to the field's type; unbind sets
 * the field back to null.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ShopGoodDetailActivity$$ViewBinder<T extends ShopGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    }

    @Override
    public void unbind(T target) {
        target.nonetwork_layout = null;
    }
}
