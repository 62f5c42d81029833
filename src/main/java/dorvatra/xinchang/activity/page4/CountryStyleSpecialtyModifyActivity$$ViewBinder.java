/*
 * Connects the edit screen's five EditText fields and its button to views in its layout. bind
 * looks up each id, fails with the quoted field name if a view is missing, and casts the view to
 * the field's type. unbind sets all six fields to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleSpecialtyModifyActivity$$ViewBinder<T extends CountryStyleSpecialtyModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids are also used on the detail screen's layout. Here they are cast to EditText, so
    // the edit layout must hold editable views under them.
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
    // Cast to Button; this is the view the activity's click listener is set on.
    view = finder.findRequiredView(source, R.id.modify_button, "field 'modifyButton'");
    target.modifyButton = finder.castView(view, R.id.modify_button, "field 'modifyButton'");
  }

  @Override public void unbind(T target) {
    target.specialtyName = null;
    target.specialtyPosition = null;
    target.specialtyContacts = null;
    target.specialtyPhone = null;
    target.specialtyIntroduce = null;
    target.modifyButton = null;
  }
}
