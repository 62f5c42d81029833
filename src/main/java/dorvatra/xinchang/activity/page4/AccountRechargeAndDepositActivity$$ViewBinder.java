/*
 * Binds AccountRechargeAndDepositActivity's title view, balance text, and recharge and deposit
 * buttons to the views with matching ids, each of which must exist. unbind sets all four fields to
 * null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class AccountRechargeAndDepositActivity$$ViewBinder<T extends AccountRechargeAndDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleView is cast to the custom TitleView type, so the view with this id in the layout must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text_account_balance, "field 'textAccountBalance'");
    target.textAccountBalance = finder.castView(view, R.id.text_account_balance, "field 'textAccountBalance'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit'");
    target.btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'btnDeposit'");
  }

  /**
   * Clears the same four fields that bind filled; keep both lists in step.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.textAccountBalance = null;
    target.btnRecharge = null;
    target.btnDeposit = null;
  }
}
