/*
 * Butter Knife binder that fills the five view fields of MyFriendCircleActivity from a source and
 * clears them again. bind looks up each id as a required view and casts it to the field's type, so
 * every id must exist in the inflated layout. unbind nulls the same fields so the target no longer
 * holds the views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyFriendCircleActivity$$ViewBinder<T extends MyFriendCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder puts in its error when an id is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.common_listView, "field 'commonListView'");
    target.commonListView = finder.castView(view, R.id.common_listView, "field 'commonListView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'noNetwork_layout'");
    target.noNetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'noNetwork_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind assigned.
    target.titleView = null;
    target.commonListView = null;
    target.mXRefreshView = null;
    target.noNetwork_layout = null;
    target.emptyLayout = null;
  }
}
