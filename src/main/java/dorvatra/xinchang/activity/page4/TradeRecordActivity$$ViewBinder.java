/*
 * Looks up TradeRecordActivity's list and title views by id when bound and sets both fields back
 * to null on unbind, so the activity can use the fields only between those two calls.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class TradeRecordActivity$$ViewBinder<T extends TradeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name in its message if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.common_listView, "field 'commonListView'");
    target.commonListView = finder.castView(view, R.id.common_listView, "field 'commonListView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.commonListView = null;
    target.titleView = null;
  }
}
