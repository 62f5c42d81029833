/*
 * Binds the settlement success screen's hint text and confirm button to the activity's fields by
 * resource id, and unbind sets both fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class SettlementSuccessActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.SettlementSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.tv_settlement_success_hint, "field 'tv_settlement_success_hint'");
    target.tv_settlement_success_hint = (TextView) finder.castView(view, R.id.tv_settlement_success_hint, "field 'tv_settlement_success_hint'");
    view = (View) finder.findRequiredView(source, R.id.btn_settlement_ok, "field 'btn_settlement_ok'");
    target.btn_settlement_ok = (Button) finder.castView(view, R.id.btn_settlement_ok, "field 'btn_settlement_ok'");
  }

  @Override 
  public void unbind(T target) {
    target.tv_settlement_success_hint = null;
    target.btn_settlement_ok = null;
  }
}
