/*
 * Stores the release_resume_listView view of the bound layout in ResumeRecordFragment's
 * releaseResumeListView field, failing if that id is missing or is not a ListView; unbind sets the
 * field back to null.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ResumeRecordFragment$$ViewBinder<T extends ResumeRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_resume_listView, "field 'releaseResumeListView'");
    target.releaseResumeListView = finder.castView(view, R.id.release_resume_listView, "field 'releaseResumeListView'");
  }

  @Override public void unbind(T target) {
    target.releaseResumeListView = null;
  }
}
