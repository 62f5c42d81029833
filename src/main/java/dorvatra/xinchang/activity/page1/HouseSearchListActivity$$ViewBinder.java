/*
 * Fills HouseSearchListActivity's back button, search box, send button and result list from the
 * inflated layout on bind, and sets the same four fields back to null on unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class HouseSearchListActivity$$ViewBinder<T extends HouseSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found as required and then cast to its field's type, and the quoted text names
    // the field in ButterKnife's error if the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.listShopSearch, "field 'listShopSearch'");
    target.listShopSearch = finder.castView(view, R.id.listShopSearch, "field 'listShopSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once unbinding happens.
    target.btnBack = null;
    target.editSearch = null;
    target.btnSend = null;
    target.listShopSearch = null;
  }
}
