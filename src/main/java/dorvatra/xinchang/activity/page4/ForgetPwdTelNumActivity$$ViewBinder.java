/*
 * Binds the phone-number field and the next-step button of the first password-reset screen by id,
 * and clears both fields on unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;

public class ForgetPwdTelNumActivity$$ViewBinder<T extends ForgetPwdTelNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Either view missing from the layout makes findRequiredView fail, with an error that quotes the
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_tel_number, "field 'editTelNumber'");
    target.editTelNumber = finder.castView(view, R.id.edit_tel_number, "field 'editTelNumber'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  @Override public void unbind(T target) {
    target.editTelNumber = null;
    target.btnNextStep = null;
  }
}
