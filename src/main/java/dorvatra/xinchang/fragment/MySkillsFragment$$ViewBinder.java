/*
 * Wires a fragment's list view and pull-to-refresh container to its fields: bind finds each
 * required view by id in the given source and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class MySkillsFragment$$ViewBinder<T extends dorvatra.xinchang.fragment.MySkillsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  /**
   * With mXRefreshView set to null here, the fragment's response callbacks see a torn-down view
   * and return early.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mXRefreshView = null;
  }
}
