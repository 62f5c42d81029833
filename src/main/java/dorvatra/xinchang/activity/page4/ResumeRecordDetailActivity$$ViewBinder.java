/*
 * Binds the phone label and phone number text views of ResumeRecordDetailActivity by id, and nulls
 * both fields on unbind. A missing id makes findRequiredView throw with the quoted field name.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ResumeRecordDetailActivity$$ViewBinder<T extends ResumeRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
  }

  /**
   * Releases the two view references that bind set.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.phoneNumber = null;
  }
}
