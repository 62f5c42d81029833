/*
 * Wires the five view fields of the old-goods list screen to views looked up by resource id, and
 * clears them again on unbind. Each lookup is required and its result is cast to the field's
 * declared type. The quoted field name is passed along so that a missing or wrongly typed view can
 * be reported by field.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyReleaseOldGoodsActivity$$ViewBinder<T extends MyReleaseOldGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is written right after its own lookup. The source is the object the views are
   * searched in, and target is the activity that receives them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_old_car_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.release_old_car_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.titleView = null;
    target.mXRefreshView = null;
    target.empty_layout = null;
    target.loading_layout = null;
  }
}
