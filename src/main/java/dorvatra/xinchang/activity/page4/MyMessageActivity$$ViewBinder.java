/*
 * Binds three views of MyMessageActivity by resource id and clears them again. bind finds each
 * required view in source and casts it into the matching field of target. unbind sets those same
 * three fields back to null, so the activity no longer holds the views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class MyMessageActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text the finder uses in its error when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.x_refresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    target.mXRefreshView = null;
    target.loading_layout = null;
    target.empty_layout = null;
  }
}
