/*
 * Finds the list, the loading overlay, the empty overlay and the pull-to-refresh container of
 * MyRecruitCollectionRresumeActivity in the source. It casts each view to its field's declared
 * type and stores it. Unbind clears all four fields.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class MyRecruitCollectionRresumeActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyRecruitCollectionRresumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the error raised when the id is missing or the
    // cast fails.
    view = (View) finder.findRequiredView(source, R.id.resume_listView, "field 'resumeListView'");
    target.resumeListView = (ListView) finder.castView(view, R.id.resume_listView, "field 'resumeListView'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = (View) finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    // Resetting to null drops the activity's references to its views after unbinding.
    target.resumeListView = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.mXRefreshView = null;
  }
}
