/*
 * Binds the release screen's single Button field to the view with id release, failing with the
 * quoted field name if that view is absent, and clears the field again on unbind.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleSpecialtyReleaseActivtiy$$ViewBinder<T extends CountryStyleSpecialtyReleaseActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
  }

  @Override public void unbind(T target) {
    target.release = null;
  }
}
