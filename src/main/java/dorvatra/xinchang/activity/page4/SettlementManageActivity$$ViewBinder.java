/*
 * Connects the settlement screen's view fields to the views in its inflated layout, and clears
 * them again. bind looks up each view by resource id through the finder, which throws if a view is
 * absent, then casts it to the field's declared type and stores it on the target. unbind sets
 * every one of those same fields back to null. The id-to-field pairs match the @Bind annotations
 * on the activity, so a field added there needs a matching pair in both methods.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * The type bound accepts SettlementManageActivity or a subclass, so one binder fills the fields it
 * declares. Those fields are assigned directly, which is why they cannot be private in the
 * activity.
 */
public class SettlementManageActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.SettlementManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for each id. The quoted strings only name the field
   * in the exception thrown when a view is missing or its type does not match the field. Each pair
   * is independent, so their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns the plain View. castView then converts it to the field's type, such
    // as TitleView here, and fails with the given label if the layout holds a different class.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rv_recyclerView'");
    target.rv_recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'rv_recyclerView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'x_refresh_view'");
    target.x_refresh_view = finder.castView(view, R.id.x_refresh_view, "field 'x_refresh_view'");
    view = finder.findRequiredView(source, R.id.layout_settlement_category, "field 'layout_settlement_category'");
    target.layout_settlement_category = finder.castView(view, R.id.layout_settlement_category, "field 'layout_settlement_category'");
    view = finder.findRequiredView(source, R.id.layout_settlement_select, "field 'layout_settlement_select'");
    target.layout_settlement_select = finder.castView(view, R.id.layout_settlement_select, "field 'layout_settlement_select'");
    view = finder.findRequiredView(source, R.id.layout_parent, "field 'layout_parent'");
    target.layout_parent = finder.castView(view, R.id.layout_parent, "field 'layout_parent'");
    // The field is named but_button1 while its id is btn_button1. The error text uses the field
    // name, so a failure for this view is reported as 'but_button1'.
    view = finder.findRequiredView(source, R.id.btn_button1, "field 'but_button1'");
    target.but_button1 = finder.castView(view, R.id.btn_button1, "field 'but_button1'");
    view = finder.findRequiredView(source, R.id.btn_button2, "field 'btn_button2'");
    target.btn_button2 = finder.castView(view, R.id.btn_button2, "field 'btn_button2'");
    view = finder.findRequiredView(source, R.id.btn_button3, "field 'btn_button3'");
    target.btn_button3 = finder.castView(view, R.id.btn_button3, "field 'btn_button3'");
    view = finder.findRequiredView(source, R.id.btn_button4, "field 'btn_button4'");
    target.btn_button4 = finder.castView(view, R.id.btn_button4, "field 'btn_button4'");
    view = finder.findRequiredView(source, R.id.img_settlement_arrows, "field 'img_settlement_arrows'");
    target.img_settlement_arrows = finder.castView(view, R.id.img_settlement_arrows, "field 'img_settlement_arrows'");
    view = finder.findRequiredView(source, R.id.btn_commit_settlement, "field 'btn_commit_settlement'");
    target.btn_commit_settlement = finder.castView(view, R.id.btn_commit_settlement, "field 'btn_commit_settlement'");
    view = finder.findRequiredView(source, R.id.tv_settlement_order_num, "field 'tv_settlement_order_num'");
    target.tv_settlement_order_num = finder.castView(view, R.id.tv_settlement_order_num, "field 'tv_settlement_order_num'");
    view = finder.findRequiredView(source, R.id.tv_settlement_price, "field 'tv_settlement_price'");
    target.tv_settlement_price = finder.castView(view, R.id.tv_settlement_price, "field 'tv_settlement_price'");
    view = finder.findRequiredView(source, R.id.layout_settlement_layout, "field 'layout_settlement_layout'");
    target.layout_settlement_layout = finder.castView(view, R.id.layout_settlement_layout, "field 'layout_settlement_layout'");
    view = finder.findRequiredView(source, R.id.layout_unsettlement_layout, "field 'layout_unsettlement_layout'");
    target.layout_unsettlement_layout = finder.castView(view, R.id.layout_unsettlement_layout, "field 'layout_unsettlement_layout'");
    view = finder.findRequiredView(source, R.id.tv_settlement_day, "field 'tv_settlement_day'");
    target.tv_settlement_day = finder.castView(view, R.id.tv_settlement_day, "field 'tv_settlement_day'");
    view = finder.findRequiredView(source, R.id.layout_settlement_bottom, "field 'layout_settlement_bottom'");
    target.layout_settlement_bottom = finder.castView(view, R.id.layout_settlement_bottom, "field 'layout_settlement_bottom'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    // This field is declared near the top of the activity but bound last. That is harmless because
    // no lookup depends on another.
    view = finder.findRequiredView(source, R.id.layout_settlement_combination, "field 'layout_settlement_combination'");
    target.layout_settlement_combination = finder.castView(view, R.id.layout_settlement_combination, "field 'layout_settlement_combination'");
    view = finder.findRequiredView(source, R.id.tv_settlement_combination, "field 'tv_settlement_combination'");
    target.tv_settlement_combination = finder.castView(view, R.id.tv_settlement_combination, "field 'tv_settlement_combination'");
  }

  /**
   * Nulls each field set in bind so the target no longer holds the views once it is unbound. Any
   * field read after this call is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.rv_recyclerView = null;
    target.x_refresh_view = null;
    target.layout_settlement_category = null;
    target.layout_settlement_select = null;
    target.layout_parent = null;
    target.but_button1 = null;
    target.btn_button2 = null;
    target.btn_button3 = null;
    target.btn_button4 = null;
    target.img_settlement_arrows = null;
    target.btn_commit_settlement = null;
    target.tv_settlement_order_num = null;
    target.tv_settlement_price = null;
    target.layout_settlement_layout = null;
    target.layout_unsettlement_layout = null;
    target.tv_settlement_day = null;
    target.layout_settlement_bottom = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.layout_settlement_combination = null;
    target.tv_settlement_combination = null;
  }
}
