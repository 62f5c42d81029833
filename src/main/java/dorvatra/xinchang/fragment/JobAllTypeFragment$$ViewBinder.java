/*
 * Wires the three @Bind views of JobAllTypeFragment. bind looks up each id in the inflated source
 * and assigns the cast view to the matching target field. unbind clears the same three fields so
 * the fragment stops holding the views.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.SideBar;

public class JobAllTypeFragment$$ViewBinder<T extends dorvatra.xinchang.fragment.JobAllTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is the field description the finder puts in its error when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.list_job_all, "field 'listJobAll'");
    target.listJobAll = finder.castView(view, R.id.list_job_all, "field 'listJobAll'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    target.listJobAll = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
