/*
 * Connects the account login screen's fields to its layout. bind finds the two text inputs and the
 * start button by resource id and stores them on the target. unbind clears the same three fields
 * so the activity no longer holds the views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;

public class LoginAccountActivity$$ViewBinder<T extends LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.btn_login_start, "field 'btnLoginStart'");
    target.btnLoginStart = finder.castView(view, R.id.btn_login_start, "field 'btnLoginStart'");
  }

  @Override
  public void unbind(T target) {
    target.etLoginName = null;
    target.etLoginPwd = null;
    target.btnLoginStart = null;
  }
}
