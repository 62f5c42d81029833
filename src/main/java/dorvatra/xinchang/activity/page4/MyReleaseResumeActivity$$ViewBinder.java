/*
 * Binds the list view and title bar of the resume list screen by resource id and clears both on
 * unbind. Each lookup is required and cast to the field type, with the field name used in any
 * error report.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyReleaseResumeActivity$$ViewBinder<T extends MyReleaseResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_old_car_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.release_old_car_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.titleView = null;
  }
}
