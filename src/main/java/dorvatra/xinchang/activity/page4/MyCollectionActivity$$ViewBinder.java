/*
 * Connects the seven annotated view fields of MyCollectionActivity to their views in an inflated
 * layout, using the ButterKnife finder. bind fills each field and unbind clears the same seven, so
 * the two lists must be kept in step when a field is added or removed.
 */
package dorvatra.xinchang.activity.page4;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as a required view, so a missing id fails during binding. It is
   * then cast to the field's declared type, with the quoted field name used in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    target.indicatorTablayout = finder.castView(view, R.id.indicator_tablayout, "field 'indicatorTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.cbox_delete_all, "field 'cboxDeleteAll'");
    target.cboxDeleteAll = finder.castView(view, R.id.cbox_delete_all, "field 'cboxDeleteAll'");
    view = finder.findRequiredView(source, R.id.btn_delete_all, "field 'btnDeleteAll'");
    target.btnDeleteAll = finder.castView(view, R.id.btn_delete_all, "field 'btnDeleteAll'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
  }

  /**
   * Setting every bound field to null drops the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.indicatorTablayout = null;
    target.viewpager = null;
    target.btnRight = null;
    target.cboxDeleteAll = null;
    target.btnDeleteAll = null;
    target.layoutBottom = null;
  }
}
