/*
 * Looks up the seven views of the bank-card check screen by id, assigns them to the activity's
 * fields on bind, and sets each field back to null on unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class VerifyBankCardMessageActivity$$ViewBinder<T extends VerifyBankCardMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id fails with the quoted field name, and castView fails if
   * the view does not match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_bankcard_name, "field 'textBankcardName'");
    target.textBankcardName = finder.castView(view, R.id.text_bankcard_name, "field 'textBankcardName'");
    view = finder.findRequiredView(source, R.id.text_bankcard_number, "field 'textBankcardNumber'");
    target.textBankcardNumber = finder.castView(view, R.id.text_bankcard_number, "field 'textBankcardNumber'");
    // The id edit_bankcard_name fills the field editBankcardUserName, so the two names differ and
    // a rename must keep this pairing.
    view = finder.findRequiredView(source, R.id.edit_bankcard_name, "field 'editBankcardUserName'");
    target.editBankcardUserName = finder.castView(view, R.id.edit_bankcard_name, "field 'editBankcardUserName'");
    view = finder.findRequiredView(source, R.id.text_edit_phone_info, "field 'textEditPhoneInfo'");
    target.textEditPhoneInfo = finder.castView(view, R.id.text_edit_phone_info, "field 'textEditPhoneInfo'");
    view = finder.findRequiredView(source, R.id.ib_info, "field 'ibInfo'");
    target.ibInfo = finder.castView(view, R.id.ib_info, "field 'ibInfo'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
    target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_add_bankcard, "field 'btnAddBankcard'");
    target.btnAddBankcard = finder.castView(view, R.id.btn_add_bankcard, "field 'btnAddBankcard'");
  }

  /**
   * Clears the same seven fields that bind sets, so any view added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.textBankcardName = null;
    target.textBankcardNumber = null;
    target.editBankcardUserName = null;
    target.textEditPhoneInfo = null;
    target.ibInfo = null;
    target.editPhoneNumber = null;
    target.btnAddBankcard = null;
  }
}
