/*
 * Binds the title view and list view of a MytiebarActivity from its layout by resource id, and
 * fails if either id is missing. unbind sets both fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class MytiebarActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MytiebarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.common_listView, "field 'commonListView'");
    target.commonListView = finder.castView(view, R.id.common_listView, "field 'commonListView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.commonListView = null;
  }
}
