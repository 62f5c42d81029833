/*
 * Connects CountryStyleCelebrityReleaseActivity to its layout. bind finds the release button by id
 * as a required view and casts it into the target's field; unbind clears that field.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleCelebrityReleaseActivity$$ViewBinder<T extends CountryStyleCelebrityReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
  }

  @Override public void unbind(T target) {
    target.release = null;
  }
}
