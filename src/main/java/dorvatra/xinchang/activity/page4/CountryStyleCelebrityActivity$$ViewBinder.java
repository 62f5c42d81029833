/*
 * Connects CountryStyleCelebrityActivity to its layout. bind looks up the title view and the list
 * view by id as required views, and casts each into the matching field of the target. unbind sets
 * both fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleCelebrityActivity$$ViewBinder<T extends CountryStyleCelebrityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.specialty_listView, "field 'specialtyListView'");
    target.specialtyListView = finder.castView(view, R.id.specialty_listView, "field 'specialtyListView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.specialtyListView = null;
  }
}
