/*
 * Connects the views of the order-placing screen to its fields and releases them again. bind looks
 * up each of ten view IDs in the given source, casts each view to its field's type and stores it
 * on the target. unbind sets the same ten fields back to null. bind must run before the screen
 * touches any of these fields, and after unbind they can no longer be used.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the ID is absent from the
    // layout. castView fails the same way if the view is not of the field's declared type, so a
    // layout mismatch shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.place_pay, "field 'plecePay'");
    target.plecePay = finder.castView(view, R.id.place_pay, "field 'plecePay'");
    view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.plus, "field 'plus'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.total_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
    view = finder.findRequiredView(source, R.id.ed_account_telphone, "field 'ed_account_telphone'");
    target.ed_account_telphone = finder.castView(view, R.id.ed_account_telphone, "field 'ed_account_telphone'");
    view = finder.findRequiredView(source, R.id.ed_account_address, "field 'ed_account_address'");
    target.ed_account_address = finder.castView(view, R.id.ed_account_address, "field 'ed_account_address'");
  }

  @Override public void unbind(T target) {
    // Clearing each reference lets the views be collected once the screen is gone. Every field set
    // in bind is cleared here.
    target.plecePay = null;
    target.minus = null;
    target.plus = null;
    target.number = null;
    target.totalAmount = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_account_name = null;
    target.ed_account_telphone = null;
    target.ed_account_address = null;
  }
}
