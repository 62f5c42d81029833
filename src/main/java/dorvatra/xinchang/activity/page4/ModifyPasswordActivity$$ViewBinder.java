/*
 * Binds the five views of the change-password screen into the fields of a ModifyPasswordActivity
 * and clears them again. bind looks each view up by resource id and casts it to the field's type,
 * and unbind nulls the same five fields, so the two methods must list the same set.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.customview.TitleView;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id stops binding with an error that quotes the field text
   * given here, and castView fails if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.editOldPassword, "field 'editOldPassword'");
    target.editOldPassword = finder.castView(view, R.id.editOldPassword, "field 'editOldPassword'");
    view = finder.findRequiredView(source, R.id.editNewPassword, "field 'editNewPassword'");
    target.editNewPassword = finder.castView(view, R.id.editNewPassword, "field 'editNewPassword'");
    view = finder.findRequiredView(source, R.id.editQueryPassword, "field 'editQueryPassword'");
    target.editQueryPassword = finder.castView(view, R.id.editQueryPassword, "field 'editQueryPassword'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editQueryPassword = null;
    target.btnConfirm = null;
  }
}
