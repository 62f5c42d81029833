/*
 * Binds the four views of the sound-and-vibrate setting screen to the activity's annotated fields
 * and releases them again. bind looks up each id in the source with findRequiredView and casts it
 * to the field's declared type. unbind nulls the same four fields.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class DisturbModleSettingActivty$$ViewBinder<T extends dorvatra.xinchang.activity.page4.DisturbModleSettingActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_close_layout, "field 'rel_close_layout'");
    target.rel_close_layout = finder.castView(view, R.id.rel_close_layout, "field 'rel_close_layout'");
    view = finder.findRequiredView(source, R.id.rel_open_layout, "field 'rel_open_layout'");
    target.rel_open_layout = finder.castView(view, R.id.rel_open_layout, "field 'rel_open_layout'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'iv_icon1'");
    target.iv_icon1 = finder.castView(view, R.id.iv_icon1, "field 'iv_icon1'");
  }

  /**
   * Must mirror bind field for field, because a field bound there but not cleared here keeps its
   * view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.rel_close_layout = null;
    target.rel_open_layout = null;
    target.iv_icon = null;
    target.iv_icon1 = null;
  }
}
