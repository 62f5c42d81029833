/*
 * Binds the pull-to-refresh container to the mXRefreshView field, failing with the quoted field
 * name if the view is absent, and clears the field on unbind.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class CityCircleMeetDetailInfo$$ViewBinder<T extends dorvatra.xinchang.activity.page3.CityCircleMeetDetailInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRefreshView = null;
  }
}
