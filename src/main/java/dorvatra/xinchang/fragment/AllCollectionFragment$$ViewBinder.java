/*
 * Binds the fragment's four view fields to views found by id in the given source when bind runs,
 * and clears them again in unbind, so the fragment must not use those fields before bind or after
 * unbind.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class AllCollectionFragment$$ViewBinder<T extends AllCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_listView, "field 'collectionListView'");
    target.collectionListView = finder.castView(view, R.id.collection_listView, "field 'collectionListView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    target.collectionListView = null;
    target.mXRefreshView = null;
    target.loading_layout = null;
    target.empty_layout = null;
  }
}
