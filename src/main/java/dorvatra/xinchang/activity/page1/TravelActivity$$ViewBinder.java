/*
 * Looks up the three required views of a TravelActivity by resource id through the ButterKnife
 * finder, casts each to its widget type and stores it in the activity's matching field. If a view
 * is missing or of the wrong type, the finder reports it using the field description string.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class TravelActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.TravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_tourism, "field 'listTourism'");
    target.listTourism = (ListView) finder.castView(view, R.id.list_tourism, "field 'listTourism'");
    view = (View) finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.listTourism = null;
    target.mXRefreshView = null;
    target.empty_layout = null;
  }
}
