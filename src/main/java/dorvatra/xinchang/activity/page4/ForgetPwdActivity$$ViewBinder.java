/*
 * Looks up each view of the password-reset screen by its resource id and stores it in the matching
 * field of the target activity, so the activity can use those fields once binding has run.
 * Unbinding clears the same eight fields so the activity stops holding the view hierarchy.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.customview.TitleView;

/**
 * The type parameter lets the same binder fill in fields for this activity or any subclass of it.
 */
public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that quotes the given field description when
   * the id is absent from the layout, so every view here must exist in the inflated layout.
   * castView then casts the found view to the declared type of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_authCode, "field 'etForgetAuthCode'");
    target.etForgetAuthCode = finder.castView(view, R.id.et_forget_authCode, "field 'etForgetAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_forget_obtain, "field 'btnForgetObtain'");
    target.btnForgetObtain = finder.castView(view, R.id.btn_forget_obtain, "field 'btnForgetObtain'");
    view = finder.findRequiredView(source, R.id.et_forget_pwd, "field 'etForgetPwd'");
    target.etForgetPwd = finder.castView(view, R.id.et_forget_pwd, "field 'etForgetPwd'");
    view = finder.findRequiredView(source, R.id.et_again_forget_pwd, "field 'etAgainForgetPwd'");
    target.etAgainForgetPwd = finder.castView(view, R.id.et_again_forget_pwd, "field 'etAgainForgetPwd'");
    view = finder.findRequiredView(source, R.id.btn_forget, "field 'btnForget'");
    target.btnForget = finder.castView(view, R.id.btn_forget, "field 'btnForget'");
    view = finder.findRequiredView(source, R.id.account_setting_pwd, "field 'accountSettingPwd'");
    target.accountSettingPwd = finder.castView(view, R.id.account_setting_pwd, "field 'accountSettingPwd'");
    view = finder.findRequiredView(source, R.id.account_setting_pwd_again, "field 'accountSettingPwdAgain'");
    target.accountSettingPwdAgain = finder.castView(view, R.id.account_setting_pwd_again, "field 'accountSettingPwdAgain'");
    view = finder.findRequiredView(source, R.id.titleView_newPwd, "field 'titleView_newPwd'");
    target.titleView_newPwd = finder.castView(view, R.id.titleView_newPwd, "field 'titleView_newPwd'");
  }

  /**
   * Sets every field assigned in bind back to null; any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.etForgetAuthCode = null;
    target.btnForgetObtain = null;
    target.etForgetPwd = null;
    target.etAgainForgetPwd = null;
    target.btnForget = null;
    target.accountSettingPwd = null;
    target.accountSettingPwdAgain = null;
    target.titleView_newPwd = null;
  }
}
