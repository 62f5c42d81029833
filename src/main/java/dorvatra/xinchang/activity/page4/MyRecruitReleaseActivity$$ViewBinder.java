/*
 * Looks up the five views that MyRecruitReleaseActivity declares with @Bind in a given source and
 * assigns them to its fields, then nulls the same fields on unbind. Each field takes one
 * findRequiredView and castView pair under a single id, and the quoted field name is the text that
 * error messages report.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyRecruitReleaseActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyRecruitReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_listView, "field 'releaseListView'");
    target.releaseListView = finder.castView(view, R.id.release_listView, "field 'releaseListView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.releaseListView = null;
    target.titleView = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.mXRefreshView = null;
  }
}
