/*
 * Fills the view fields of a SearchActivity from its layout and clears them again. bind looks up
 * each of nine views by resource id as a required view, casts it to the field's declared type and
 * assigns it to the target. unbind sets the same nine fields back to null. The quoted text passed
 * with each lookup names the field, so the finder can report which field failed when a view is
 * missing or has the wrong type.
 */
package dorvatra.xinchang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

/**
 * Typed on SearchActivity or a subclass, so the fields written here must stay reachable from this
 * package and keep the widget types cast to below.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that source lacks makes the finder fail here instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = (ImageView) finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
    // The button field is looked up under btn_send, so its id and its field name differ.
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.btn_send, "field 'button'");
    view = (View) finder.findRequiredView(source, R.id.list_history_layout, "field 'list_history_layout'");
    target.list_history_layout = (ListView) finder.castView(view, R.id.list_history_layout, "field 'list_history_layout'");
    view = (View) finder.findRequiredView(source, R.id.list_search_layout, "field 'list_search_layout'");
    target.list_search_layout = (ListView) finder.castView(view, R.id.list_search_layout, "field 'list_search_layout'");
    view = (View) finder.findRequiredView(source, R.id.xrefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefreshView, "field 'mXRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = (View) finder.findRequiredView(source, R.id.text_emptyview_info, "field 'text_emptyview_info'");
    target.text_emptyview_info = (TextView) finder.castView(view, R.id.text_emptyview_info, "field 'text_emptyview_info'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_back = null;
    target.edit_search = null;
    target.button = null;
    target.list_history_layout = null;
    target.list_search_layout = null;
    target.mXRefreshView = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.text_emptyview_info = null;
  }
}
