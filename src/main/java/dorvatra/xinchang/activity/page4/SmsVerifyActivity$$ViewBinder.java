/*
 * Binds the five views of the SMS verification screen to the activity's fields by resource id: the
 * info text, the code hint, the get-code button, the code input and the confirm button. bind looks
 * up each view as a required view and casts it to the field's type. unbind sets all five fields
 * back to null so the activity stops holding them.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class SmsVerifyActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.SmsVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the exception ButterKnife throws when the view is
    // missing or of another type.
    view = (View) finder.findRequiredView(source, R.id.text_send_verify_info, "field 'textSendVerifyInfo'");
    target.textSendVerifyInfo = (TextView) finder.castView(view, R.id.text_send_verify_info, "field 'textSendVerifyInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_code_info, "field 'tvCodeInfo'");
    target.tvCodeInfo = (TextView) finder.castView(view, R.id.tv_code_info, "field 'tvCodeInfo'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = (Button) finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.et_sms_verify_code, "field 'etSmsVerifyCode'");
    target.etSmsVerifyCode = (EditText) finder.castView(view, R.id.et_sms_verify_code, "field 'etSmsVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Called when the activity is torn down, so any later access to these fields yields null.
   */
  @Override
  public void unbind(T target) {
    target.textSendVerifyInfo = null;
    target.tvCodeInfo = null;
    target.btnGetVerifyCode = null;
    target.etSmsVerifyCode = null;
    target.btnConfirm = null;
  }
}
