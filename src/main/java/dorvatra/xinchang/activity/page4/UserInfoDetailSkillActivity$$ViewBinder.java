/*
 * Looks up the two count buttons and the count field by id on bind, and sets all three fields back
 * to null on unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class UserInfoDetailSkillActivity$$ViewBinder<T extends UserInfoDetailSkillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, and castView fails if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.plus, "field 'plus'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override public void unbind(T target) {
    target.minus = null;
    target.plus = null;
    target.number = null;
  }
}
