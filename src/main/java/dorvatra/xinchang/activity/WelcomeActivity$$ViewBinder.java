/*
 * Connects WelcomeActivity's three view fields to its layout. bind looks up each required view by
 * id in the source and casts it to the field's type. unbind sets the same three fields back to
 * null so the activity stops holding those views.
 */
package dorvatra.xinchang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.SkipProgressView;

public class WelcomeActivity$$ViewBinder<T extends dorvatra.xinchang.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.pager_guide, "field 'pagerGuide'");
    target.pagerGuide = finder.castView(view, R.id.pager_guide, "field 'pagerGuide'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.img_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.skip_progress_view, "field 'skip_progress_view'");
    target.skip_progress_view = finder.castView(view, R.id.skip_progress_view, "field 'skip_progress_view'");
  }

  @Override public void unbind(T target) {
    target.pagerGuide = null;
    target.iv_bg = null;
    target.skip_progress_view = null;
  }
}
