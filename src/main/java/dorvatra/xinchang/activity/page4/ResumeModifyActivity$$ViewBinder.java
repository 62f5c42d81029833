/*
 * Connects each annotated widget field of ResumeModifyActivity to its view in the layout, and
 * later clears those fields. bind looks up every id through the Finder, which throws with the
 * quoted field name when a required view is absent, then casts the view to the field's declared
 * type. unbind sets the same twelve fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ResumeModifyActivity$$ViewBinder<T extends ResumeModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and then casts it. The string argument only names the
   * target field in the error raised for a missing view or a wrong type. The layout must contain
   * every id, or binding stops at the first absent one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'eUserName'");
    target.eUserName = finder.castView(view, R.id.user_name, "field 'eUserName'");
    view = finder.findRequiredView(source, R.id.user_sexuality, "field 'eUserSexuality'");
    target.eUserSexuality = finder.castView(view, R.id.user_sexuality, "field 'eUserSexuality'");
    // The two radio buttons are bound separately from their RadioGroup so the activity can set
    // each button's checked state directly.
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.women, "field 'women'");
    target.women = finder.castView(view, R.id.women, "field 'women'");
    view = finder.findRequiredView(source, R.id.user_birthday, "field 'eUserBirthday'");
    target.eUserBirthday = finder.castView(view, R.id.user_birthday, "field 'eUserBirthday'");
    view = finder.findRequiredView(source, R.id.working_life, "field 'eWorkingLife'");
    target.eWorkingLife = finder.castView(view, R.id.working_life, "field 'eWorkingLife'");
    view = finder.findRequiredView(source, R.id.user_region, "field 'eUserRegion'");
    target.eUserRegion = finder.castView(view, R.id.user_region, "field 'eUserRegion'");
    view = finder.findRequiredView(source, R.id.salary_expectation, "field 'eSalaryExpectation'");
    target.eSalaryExpectation = finder.castView(view, R.id.salary_expectation, "field 'eSalaryExpectation'");
    view = finder.findRequiredView(source, R.id.position_name, "field 'ePositionName'");
    target.ePositionName = finder.castView(view, R.id.position_name, "field 'ePositionName'");
    view = finder.findRequiredView(source, R.id.user_phone_number, "field 'eUserPhoneNumber'");
    target.eUserPhoneNumber = finder.castView(view, R.id.user_phone_number, "field 'eUserPhoneNumber'");
    view = finder.findRequiredView(source, R.id.user_introduce, "field 'eUserIntroduce'");
    target.eUserIntroduce = finder.castView(view, R.id.user_introduce, "field 'eUserIntroduce'");
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds the views. It must cover
   * the same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.eUserName = null;
    target.eUserSexuality = null;
    target.man = null;
    target.women = null;
    target.eUserBirthday = null;
    target.eWorkingLife = null;
    target.eUserRegion = null;
    target.eSalaryExpectation = null;
    target.ePositionName = null;
    target.eUserPhoneNumber = null;
    target.eUserIntroduce = null;
    target.release = null;
  }
}
