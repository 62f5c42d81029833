/*
 * Connects the detail screen's eight view fields to the views in its layout. bind looks up each id
 * in the given source and fails with the quoted field name if a view is absent. It then casts the
 * view to the field's type: a GridViewMeasure for the image grid and TextViews for the rest.
 * unbind sets all eight fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;

public class CountryStyleSpecialtyContentActivity$$ViewBinder<T extends CountryStyleSpecialtyContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup takes two calls: findRequiredView, then castView, which reports the same field
    // name if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.specialty_imgGrid, "field 'specialtyImgGrid'");
    target.specialtyImgGrid = finder.castView(view, R.id.specialty_imgGrid, "field 'specialtyImgGrid'");
    view = finder.findRequiredView(source, R.id.specialty_delete, "field 'specialtyDelete'");
    target.specialtyDelete = finder.castView(view, R.id.specialty_delete, "field 'specialtyDelete'");
    view = finder.findRequiredView(source, R.id.specialty_name, "field 'specialtyName'");
    target.specialtyName = finder.castView(view, R.id.specialty_name, "field 'specialtyName'");
    view = finder.findRequiredView(source, R.id.specialty_position, "field 'specialtyPosition'");
    target.specialtyPosition = finder.castView(view, R.id.specialty_position, "field 'specialtyPosition'");
    view = finder.findRequiredView(source, R.id.specialty_contacts, "field 'specialtyContacts'");
    target.specialtyContacts = finder.castView(view, R.id.specialty_contacts, "field 'specialtyContacts'");
    view = finder.findRequiredView(source, R.id.specialty_phone, "field 'specialtyPhone'");
    target.specialtyPhone = finder.castView(view, R.id.specialty_phone, "field 'specialtyPhone'");
    view = finder.findRequiredView(source, R.id.specialty_introduce, "field 'specialtyIntroduce'");
    target.specialtyIntroduce = finder.castView(view, R.id.specialty_introduce, "field 'specialtyIntroduce'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = finder.castView(view, R.id.modify, "field 'modify'");
  }

  /**
   * Clearing the fields lets the views be released after unbinding; any use of a field after this
   * gets null.
   */
  @Override public void unbind(T target) {
    target.specialtyImgGrid = null;
    target.specialtyDelete = null;
    target.specialtyName = null;
    target.specialtyPosition = null;
    target.specialtyContacts = null;
    target.specialtyPhone = null;
    target.specialtyIntroduce = null;
    target.modify = null;
  }
}
