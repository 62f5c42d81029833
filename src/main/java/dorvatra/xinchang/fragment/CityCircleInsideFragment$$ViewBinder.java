/*
 * Binds the fragment's four view fields to views in the inflated layout and clears them again.
 * bind finds each id under source and casts it to the field's type, passing the field name as the
 * text reported if the view is missing; unbind nulls the same fields.
 */
package dorvatra.xinchang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CityCircleInsideFragment$$ViewBinder<T extends CityCircleInsideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_container, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout_container, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_release_circle, "field 'btnCircle'");
    target.btnCircle = finder.castView(view, R.id.btn_release_circle, "field 'btnCircle'");
    view = finder.findRequiredView(source, R.id.more_btn_select, "field 'selectMore'");
    target.selectMore = finder.castView(view, R.id.more_btn_select, "field 'selectMore'");
  }

  /**
   * Must clear every field that bind sets, or that field keeps a reference to the old view tree.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.viewPager = null;
    target.btnCircle = null;
    target.selectMore = null;
  }
}
