/*
 * Fills IndustryActivity's list, empty-state layout and refresh container from the layout on bind
 * and clears all three on unbind. The refresh container's field is named XRefreshView, the same as
 * its class.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_industry, "field 'listIndustry'");
    target.listIndustry = finder.castView(view, R.id.list_industry, "field 'listIndustry'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.X_Refresh_View, "field 'XRefreshView'");
    target.XRefreshView = finder.castView(view, R.id.X_Refresh_View, "field 'XRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.listIndustry = null;
    target.emptyLayout = null;
    target.XRefreshView = null;
  }
}
