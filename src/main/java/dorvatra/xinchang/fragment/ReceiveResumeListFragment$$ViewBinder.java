/*
 * Copies four views from the inflated layout into ReceiveResumeListFragment's @Bind fields by
 * resource id, and nulls those fields again on unbind. The fields must not be used before bind or
 * after unbind.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class ReceiveResumeListFragment$$ViewBinder<T extends ReceiveResumeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in the message, if the id is absent.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.list_resume, "field 'list_resume'");
    target.list_resume = finder.castView(view, R.id.list_resume, "field 'list_resume'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the views.
    target.list_resume = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.mXRefreshView = null;
  }
}
