/*
 * Connects the views of the house-listing screen to the matching fields of MyReleaseHouseActivity
 * through ButterKnife. bind looks up each of the five views by id in the given source and casts it
 * to the field's type. unbind sets the same five fields back to null, so the activity stops
 * holding those views once it is unbound.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyReleaseHouseActivity$$ViewBinder<T extends MyReleaseHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast; ButterKnife's required lookup fails with an error naming
   * the quoted field when the id is absent, and the cast fails when the view has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.release_old_car_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.release_old_car_listView, "field 'listView'");
    View view1 = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view1, R.id.titleView, "field 'titleView'");
    View view2 = (View) finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view2, R.id.xrefresh_view, "field 'mXRefreshView'");
    View view3 = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view3, R.id.empty_layout, "field 'empty_layout'");
    View view4 = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view4, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Clears exactly the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.titleView = null;
    target.mXRefreshView = null;
    target.empty_layout = null;
    target.loading_layout = null;
  }
}
