/*
 * Binds the confirm button and the minimum and maximum price fields of the filter layout onto
 * FilterPriceActivity, casting each to its declared type; unbind nulls all three. A missing or
 * mismatched id raises an error that names the field.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class FilterPriceActivity$$ViewBinder<T extends FilterPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'");
    target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
    view = finder.findRequiredView(source, R.id.et_minNumber, "field 'etMinNumber'");
    target.etMinNumber = finder.castView(view, R.id.et_minNumber, "field 'etMinNumber'");
    view = finder.findRequiredView(source, R.id.et_maxNumber, "field 'etMaxNumber'");
    target.etMaxNumber = finder.castView(view, R.id.et_maxNumber, "field 'etMaxNumber'");
  }

  @Override public void unbind(T target) {
    target.buttonSure = null;
    target.etMinNumber = null;
    target.etMaxNumber = null;
  }
}
