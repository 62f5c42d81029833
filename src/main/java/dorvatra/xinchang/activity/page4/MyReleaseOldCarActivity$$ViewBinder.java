/*
 * Binds the views of MyReleaseOldCarActivity's layout to its fields. bind looks up each id in
 * source through the finder and casts the view to the field's type. unbind nulls the same five
 * fields so the activity no longer holds its view references.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyReleaseOldCarActivity$$ViewBinder<T extends MyReleaseOldCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws on a type
    // mismatch; both put the quoted field text in the message.
    view = finder.findRequiredView(source, R.id.release_old_car_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.release_old_car_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.listView = null;
    target.titleView = null;
    target.mXRefreshView = null;
    target.empty_layout = null;
    target.loading_layout = null;
  }
}
