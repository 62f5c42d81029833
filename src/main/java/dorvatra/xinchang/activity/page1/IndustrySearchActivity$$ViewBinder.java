/*
 * Binds seven views, looked up by id in the activity's layout, into the matching fields of an
 * IndustrySearchActivity, and clears them again on unbind. Each id is looked up as a required view
 * and then cast to the field's declared type; the quoted field name is what the Finder reports if
 * either step fails.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class IndustrySearchActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.IndustrySearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one required view by id and casts it to its field's type, so a
   * missing id or a view of the wrong class fails here instead of later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.list_industry_search, "field 'listIndustrySearch'");
    target.listIndustrySearch = finder.castView(view, R.id.list_industry_search, "field 'listIndustrySearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.XRefreshView, "field 'XRefreshView'");
    target.XRefreshView = finder.castView(view, R.id.XRefreshView, "field 'XRefreshView'");
  }

  /**
   * Nulls the same seven fields that bind sets, so the target no longer holds its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnSend = null;
    target.editSearch = null;
    target.listIndustrySearch = null;
    target.btnSearch = null;
    target.emptyLayout = null;
    target.XRefreshView = null;
  }
}
