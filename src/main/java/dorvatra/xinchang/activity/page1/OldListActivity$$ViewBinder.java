/*
 * Binds the six views of the second-hand list screen, namely its title bar controls, tab strip and
 * pager, to OldListActivity's fields, and nulls them on unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class OldListActivity$$ViewBinder<T extends OldListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. A missing id or a view of the wrong type raises an error that names the
   * quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Clears exactly the six fields set in bind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.textTitle = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
