/*
 * Connects each of GratuityActivity's nine view fields to the layout view with the matching id,
 * and clears them all again on unbind. bind looks up each id in source through findRequiredView,
 * so binding fails if a view is absent. castView then converts the found view to the type declared
 * on the target field. unbind sets every one of those fields back to null, so the target no longer
 * holds the views.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class GratuityActivity$$ViewBinder<T extends GratuityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed with each id names the field in the finder's error message. Each
   * lookup and cast pair stands on its own, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_hint, "field 'phoneHint'");
    target.phoneHint = finder.castView(view, R.id.phone_hint, "field 'phoneHint'");
    view = finder.findRequiredView(source, R.id.button_pay_sure, "field 'buttonPaySure'");
    target.buttonPaySure = finder.castView(view, R.id.button_pay_sure, "field 'buttonPaySure'");
    view = finder.findRequiredView(source, R.id.one_hundred, "field 'oneHundred'");
    target.oneHundred = finder.castView(view, R.id.one_hundred, "field 'oneHundred'");
    view = finder.findRequiredView(source, R.id.fifty, "field 'fifty'");
    target.fifty = finder.castView(view, R.id.fifty, "field 'fifty'");
    view = finder.findRequiredView(source, R.id.twenty, "field 'twenty'");
    target.twenty = finder.castView(view, R.id.twenty, "field 'twenty'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.point_one, "field 'pointOne'");
    target.pointOne = finder.castView(view, R.id.point_one, "field 'pointOne'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
  }

  /**
   * Must mirror bind. A field added there needs a null assignment here, or the target keeps its
   * view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.phoneHint = null;
    target.buttonPaySure = null;
    target.oneHundred = null;
    target.fifty = null;
    target.twenty = null;
    target.five = null;
    target.one = null;
    target.pointOne = null;
    target.other = null;
  }
}
