/*
 * Binds the three views that NewsFragment reads to its fields and clears them again. bind looks up
 * each required view by id in the source, casts it to the field's type and assigns it. unbind sets
 * the same three fields back to null, so the fragment stops holding views it no longer shows.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ListViewMeasure;

public class NewsFragment$$ViewBinder<T extends dorvatra.xinchang.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports if the id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.fragment_news_list, "field 'newsList'");
    target.newsList = (ListViewMeasure) finder.castView(view, R.id.fragment_news_list, "field 'newsList'");
    view = (View) finder.findRequiredView(source, R.id.refresh_view, "field 'XRefreshView'");
    target.XRefreshView = (XRefreshView) finder.castView(view, R.id.refresh_view, "field 'XRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override public void unbind(T target) {
    target.newsList = null;
    target.XRefreshView = null;
    target.empty_layout = null;
  }
}
