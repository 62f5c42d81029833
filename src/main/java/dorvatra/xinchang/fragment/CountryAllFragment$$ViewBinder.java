/*
 * Binds CountryAllFragment's three @Bind fields. Each view is found by id in source as a required
 * view and cast to the field's type, and unbind sets the same three fields back to null.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.SideBar;

public class CountryAllFragment$$ViewBinder<T extends CountryAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated views.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.country_all_listView, "field 'mCountryAllListView'");
    target.mCountryAllListView = finder.castView(view, R.id.country_all_listView, "field 'mCountryAllListView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
  }

  @Override public void unbind(T target) {
    target.dialog = null;
    target.mCountryAllListView = null;
    target.sideBar = null;
  }
}
