/*
 * Fills PhotoViewPagerActivity's pager, dot group and title fields from its layout by id, casting
 * each found view to the field's type, and sets the same three fields back to null on unbind.
 */
package dorvatra.xinchang.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.HackyViewPager;
import dorvatra.xinchang.customview.TitleView;

public class PhotoViewPagerActivity$$ViewBinder<T extends PhotoViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id vp_viewPager goes to the field vp_ivpager. Because id and field name differ, a rename
    // in the layout or the activity must change both.
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'vp_ivpager'");
    target.vp_ivpager = finder.castView(view, R.id.vp_viewPager, "field 'vp_ivpager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.vp_ivpager = null;
    target.mRadioGroup = null;
    target.title = null;
  }
}
