/*
 * Fills AccountDepositActivity's five view fields from the views with matching ids in source, and
 * releases them on unbind. Each lookup goes through findRequiredView, so a layout lacking any of
 * these ids fails binding instead of leaving a field null. castView converts the found view to the
 * field's declared type.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class AccountDepositActivity$$ViewBinder<T extends AccountDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_bankcard_type, "field 'textBankcardType'");
    target.textBankcardType = finder.castView(view, R.id.text_bankcard_type, "field 'textBankcardType'");
    view = finder.findRequiredView(source, R.id.btn_select_deposit_bankcard, "field 'btnSelectDepositBankcard'");
    target.btnSelectDepositBankcard = finder.castView(view, R.id.btn_select_deposit_bankcard, "field 'btnSelectDepositBankcard'");
    view = finder.findRequiredView(source, R.id.edit_recharge_money, "field 'editRechargeMoney'");
    target.editRechargeMoney = finder.castView(view, R.id.edit_recharge_money, "field 'editRechargeMoney'");
    view = finder.findRequiredView(source, R.id.btn_all_money, "field 'btnAllMoney'");
    // btnAllMoney is declared as a TextView on the target. The cast therefore succeeds for any
    // TextView subclass in the layout, a Button included.
    target.btnAllMoney = finder.castView(view, R.id.btn_all_money, "field 'btnAllMoney'");
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit'");
    target.btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'btnDeposit'");
  }

  /**
   * Nulling the five fields lets the activity drop its view references, so any field read after
   * this is null.
   */
  @Override public void unbind(T target) {
    target.textBankcardType = null;
    target.btnSelectDepositBankcard = null;
    target.editRechargeMoney = null;
    target.btnAllMoney = null;
    target.btnDeposit = null;
  }
}
