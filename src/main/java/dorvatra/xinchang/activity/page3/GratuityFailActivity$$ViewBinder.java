/*
 * Binds GratuityFailActivity's confirm button and phone hint layout to the views with matching
 * ids, requiring both to be present. unbind sets both fields back to null.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class GratuityFailActivity$$ViewBinder<T extends GratuityFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_pay_sure, "field 'buttonPaySure'");
    target.buttonPaySure = finder.castView(view, R.id.button_pay_sure, "field 'buttonPaySure'");
    view = finder.findRequiredView(source, R.id.phone_hint, "field 'phoneHint'");
    target.phoneHint = finder.castView(view, R.id.phone_hint, "field 'phoneHint'");
  }

  /**
   * Clears exactly the two fields that bind set, so keep the two lists in step when adding a
   * binding.
   */
  @Override public void unbind(T target) {
    target.buttonPaySure = null;
    target.phoneHint = null;
  }
}
