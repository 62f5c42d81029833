/*
 * Binds CountryStyleActivity's two clickable rows, specialty and celebrity, from their layout ids
 * through a ButterKnife Finder and clears them on unbind. findRequiredView makes a missing id fail
 * during bind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleActivity$$ViewBinder<T extends CountryStyleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.specialty, "field 'specialty'");
    target.specialty = finder.castView(view, R.id.specialty, "field 'specialty'");
    view = finder.findRequiredView(source, R.id.celebrity, "field 'celebrity'");
    target.celebrity = finder.castView(view, R.id.celebrity, "field 'celebrity'");
  }

  /**
   * Clearing both fields drops the activity's references to the rows.
   */
  @Override public void unbind(T target) {
    target.specialty = null;
    target.celebrity = null;
  }
}
