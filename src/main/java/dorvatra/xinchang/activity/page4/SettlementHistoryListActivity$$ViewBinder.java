/*
 * Binds the four views of the settlement history screen to the activity's fields. bind looks up
 * each view by its resource id as a required view and casts it to the field's type. unbind sets
 * the same four fields back to null so the activity stops holding them.
 */
package dorvatra.xinchang.activity.page4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class SettlementHistoryListActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.SettlementHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the exception ButterKnife throws when the id is
    // absent from the layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.recycle_view_settlement, "field 'recycle_view_settlement'");
    target.recycle_view_settlement = (RecyclerView) finder.castView(view, R.id.recycle_view_settlement, "field 'recycle_view_settlement'");
    view = (View) finder.findRequiredView(source, R.id.xrefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xrefreshView, "field 'xRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    target.recycle_view_settlement = null;
    target.xRefreshView = null;
    target.loading_layout = null;
    target.empty_layout = null;
  }
}
