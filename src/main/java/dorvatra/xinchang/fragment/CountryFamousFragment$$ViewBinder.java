/*
 * Wires the fragment's refresh view: bind finds the view with id xrefresh_view in the source,
 * casts it and stores it in mXRefreshView, and fails if it is absent; unbind sets that field back
 * to null.
 */
package dorvatra.xinchang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class CountryFamousFragment$$ViewBinder<T extends CountryFamousFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override public void unbind(T target) {
    target.mXRefreshView = null;
  }
}
