/*
 * Binds HousePaySpreadActivity for ButterKnife: bind stores the pay list and the four
 * payment-method check boxes in the activity's fields and attaches a click listener to each of the
 * six clickable views, all forwarding to the activity's onClick. unbind clears the five fields but
 * leaves the click listeners in place.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ListViewMeasure;

public class HousePaySpreadActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.HousePaySpreadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_pay, "field 'listPay'");
    target.listPay = finder.castView(view, R.id.list_pay, "field 'listPay'");
    view = finder.findRequiredView(source, R.id.weixin_button, "field 'weixinButton' and method 'onClick'");
    target.weixinButton = finder.castView(view, R.id.weixin_button, "field 'weixinButton'");
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread re-enables it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_button, "field 'alipayButton' and method 'onClick'");
    target.alipayButton = finder.castView(view, R.id.alipay_button, "field 'alipayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unionpay_button, "field 'unionpay_button' and method 'onClick'");
    target.unionpay_button = finder.castView(view, R.id.unionpay_button, "field 'unionpay_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purse_button, "field 'purseButton' and method 'onClick'");
    target.purseButton = finder.castView(view, R.id.purse_button, "field 'purseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button and the phone text have no field; only their click listener is bound,
    // which is why the error description names just the method.
    view = finder.findRequiredView(source, R.id.button_pay_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_pay_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the listeners set in bind still hold the target.
    target.listPay = null;
    target.weixinButton = null;
    target.alipayButton = null;
    target.unionpay_button = null;
    target.purseButton = null;
  }
}
