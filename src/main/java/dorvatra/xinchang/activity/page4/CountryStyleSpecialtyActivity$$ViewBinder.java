/*
 * Connects the list screen's two view fields to the views in its layout. bind looks up each id and
 * casts the view to the field's type. unbind clears both fields, so the activity no longer holds
 * those views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class CountryStyleSpecialtyActivity$$ViewBinder<T extends CountryStyleSpecialtyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no view
    // with that id.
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
