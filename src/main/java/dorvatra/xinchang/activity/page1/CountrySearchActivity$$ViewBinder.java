/*
 * Binds the five views of the search layout onto CountrySearchActivity's fields and clears them
 * again. Each view is found by id and cast to its field's declared type, so btn_search becomes the
 * LinearLayout btnSearch and btn_send becomes the Button btnSend. The quoted names only appear in
 * the error raised for a missing or mismatched view.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountrySearchActivity$$ViewBinder<T extends CountrySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.listShopSearch, "field 'listShopSearch'");
    target.listShopSearch = finder.castView(view, R.id.listShopSearch, "field 'listShopSearch'");
  }

  /**
   * Nulls the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.listShopSearch = null;
  }
}
