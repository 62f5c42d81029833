/*
 * Copies eight views from a layout into the matching fields of a MyWalletActivity, and clears them
 * again. bind looks up each view by its resource id through the ButterKnife finder and casts it to
 * the type of its field. unbind sets the same eight fields back to null. So bind must run before
 * any field is read, and the fields are null after unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class MyWalletActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, if the id is not in source. So every
    // id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    // castView casts to the field's declared type. If the layout holds a view of another type
    // under this id, binding fails with the same description.
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.text_account_balance, "field 'textAccountBalance'");
    target.textAccountBalance = finder.castView(view, R.id.text_account_balance, "field 'textAccountBalance'");
    view = finder.findRequiredView(source, R.id.layout_account_balance, "field 'layoutAccountBalance'");
    target.layoutAccountBalance = finder.castView(view, R.id.layout_account_balance, "field 'layoutAccountBalance'");
    view = finder.findRequiredView(source, R.id.text_bankcard_nums, "field 'textBankcardNums'");
    target.textBankcardNums = finder.castView(view, R.id.text_bankcard_nums, "field 'textBankcardNums'");
    view = finder.findRequiredView(source, R.id.layout_bankcard, "field 'layoutBankcard'");
    target.layoutBankcard = finder.castView(view, R.id.layout_bankcard, "field 'layoutBankcard'");
    view = finder.findRequiredView(source, R.id.btn_account_trade_record, "field 'btnAccountTradeRecord'");
    target.btnAccountTradeRecord = finder.castView(view, R.id.btn_account_trade_record, "field 'btnAccountTradeRecord'");
    view = finder.findRequiredView(source, R.id.btn_pay_setting, "field 'btnPaySetting'");
    target.btnPaySetting = finder.castView(view, R.id.btn_pay_setting, "field 'btnPaySetting'");
    view = finder.findRequiredView(source, R.id.btn_help_center, "field 'btnHelpCenter'");
    target.btnHelpCenter = finder.castView(view, R.id.btn_help_center, "field 'btnHelpCenter'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is cleared here, so the target no longer keeps references into the
    // view tree.
    target.tvAccountName = null;
    target.textAccountBalance = null;
    target.layoutAccountBalance = null;
    target.textBankcardNums = null;
    target.layoutBankcard = null;
    target.btnAccountTradeRecord = null;
    target.btnPaySetting = null;
    target.btnHelpCenter = null;
  }
}
