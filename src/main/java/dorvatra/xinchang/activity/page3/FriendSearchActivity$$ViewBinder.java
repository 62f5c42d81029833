/*
 * Binds five views of the friend search screen into the target's fields: back icon, search field,
 * search layout, send button and result list. Each view is found by id and cast to its field's
 * type, failing with the quoted field name when the id is missing or the type does not match.
 * unbind nulls all five fields again.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class FriendSearchActivity$$ViewBinder<T extends FriendSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.listShopSearch = null;
  }
}
