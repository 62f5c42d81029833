/*
 * Wires the four views of the phone-number-change screen into the activity's fields by resource
 * id, and clears those fields again on unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class ChangePhoneNumberActivity$$ViewBinder<T extends ChangePhoneNumberActivity> implements ButterKnife.ViewBinder<T> {

  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source){
    View view;
    view = (View) finder.findRequiredView(source, R.id.new_phone_number, "field 'new_phone_number'");
    target.new_phone_number = finder.castView(view, R.id.new_phone_number, "field 'new_phone_number'");
    view = (View) finder.findRequiredView(source, R.id.text_auth_code, "field 'text_auth_code'");
    target.text_auth_code = finder.castView(view, R.id.text_auth_code, "field 'text_auth_code'");
    view = (View) finder.findRequiredView(source, R.id.text_get_auth_code, "field 'text_get_auth_code'");
    target.text_get_auth_code = finder.castView(view, R.id.text_get_auth_code, "field 'text_get_auth_code'");
    view = (View) finder.findRequiredView(source, R.id.button_sure, "field 'button_sure'");
    target.button_sure = finder.castView(view, R.id.button_sure, "field 'button_sure'");
 
 }

  @Override
 public void unbind(T target){
 
    target.new_phone_number = null;
    target.text_auth_code = null;
    target.text_get_auth_code = null;
    target.button_sure = null;
 
 }
}
