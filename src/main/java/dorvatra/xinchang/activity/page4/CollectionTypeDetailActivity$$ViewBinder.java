/*
 * Binds the five view fields of CollectionTypeDetailActivity to their layout views through a
 * ButterKnife Finder, and clears them on unbind. Each lookup goes through findRequiredView, so a
 * missing id fails during bind with the quoted field name in the message. castView then converts
 * the found View to the field's declared type.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class CollectionTypeDetailActivity$$ViewBinder<T extends CollectionTypeDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, so the layout holding all five ids must already be in place
   * there before bind runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_listView, "field 'collectionListView'");
    target.collectionListView = finder.castView(view, R.id.collection_listView, "field 'collectionListView'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Setting every field to null drops the activity's references to the views, so after unbind they
   * must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.collectionListView = null;
    target.mXRefreshView = null;
    target.title_bar = null;
    target.loading_layout = null;
    target.empty_layout = null;
  }
}
