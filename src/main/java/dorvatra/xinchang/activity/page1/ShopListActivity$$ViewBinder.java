/*
 * Copies fourteen views from the shop-list layout into the matching fields of a ShopListActivity,
 * and later clears them. bind looks up each id in source through the Finder and casts the view to
 * the type of its field. unbind sets every one of those fields back to null. So the activity can
 * use the fields only after bind, and must not use them after unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

// Generated code from Butter Knife. Do not modify!
public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as a required view and then cast. The quoted string names the target
   * field, so the error Butter Knife raises for a missing or wrongly typed view says which field
   * failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_city, "field 'buttonCity'");
    target.buttonCity = finder.castView(view, R.id.button_city, "field 'buttonCity'");
    view = finder.findRequiredView(source, R.id.button_sort, "field 'buttonSort'");
    target.buttonSort = finder.castView(view, R.id.button_sort, "field 'buttonSort'");
    view = finder.findRequiredView(source, R.id.button_filter, "field 'buttonFilter'");
    target.buttonFilter = finder.castView(view, R.id.button_filter, "field 'buttonFilter'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.gridShopAdvertise, "field 'gridShopAdvertise'");
    target.gridShopAdvertise = finder.castView(view, R.id.gridShopAdvertise, "field 'gridShopAdvertise'");
    view = finder.findRequiredView(source, R.id.listShopContent, "field 'listShopContent'");
    target.listShopContent = finder.castView(view, R.id.listShopContent, "field 'listShopContent'");
    // In this pair and the next, the layout id and the field name differ (x_refresh_view goes into
    // refresh_view, XScrollView into mXScrollView), so a rename must change the id and the field
    // separately.
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.x_refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.XScrollView, "field 'mXScrollView'");
    target.mXScrollView = finder.castView(view, R.id.XScrollView, "field 'mXScrollView'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rg_bottom'");
    target.rg_bottom = finder.castView(view, R.id.rg_bottom, "field 'rg_bottom'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the views are no longer
   * referenced through the activity.
   */
  @Override public void unbind(T target) {
    target.buttonCity = null;
    target.buttonSort = null;
    target.buttonFilter = null;
    target.btnBack = null;
    target.textTitle = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.gridShopAdvertise = null;
    target.listShopContent = null;
    target.refresh_view = null;
    target.emptyLayout = null;
    target.mXScrollView = null;
    target.nonetwork_layout = null;
    target.rg_bottom = null;
  }
}
