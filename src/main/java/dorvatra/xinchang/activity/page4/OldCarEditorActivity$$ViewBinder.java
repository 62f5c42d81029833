/*
 * Binds the views of the used-car editor screen to the fields of OldCarEditorActivity, and clears
 * them again. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same 17 fields back to null. The field names are those
 * of the activity, and some differ from their ids: et_mileage comes from text_old_car_edit_mileage
 * and iv_back from iv_house_editor_back. Any edit to a field or id in the activity must be matched
 * here in both methods.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class OldCarEditorActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.OldCarEditorActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view goes through two steps. findRequiredView fails with the quoted field description
   * when the id is absent from the layout. castView then converts the found View to the field's
   * declared type. Because every lookup is required, one missing id stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fields are package-private, so this binder can assign them directly because it sits in
    // the activity's package.
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    view = finder.findRequiredView(source, R.id.release_pay, "field 'releasePay'");
    target.releasePay = finder.castView(view, R.id.release_pay, "field 'releasePay'");
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.old_car_editor_region, "field 'oldCarEditorRegion'");
    target.oldCarEditorRegion = finder.castView(view, R.id.old_car_editor_region, "field 'oldCarEditorRegion'");
    view = finder.findRequiredView(source, R.id.old_car_editor_type, "field 'oldCarEditorType'");
    target.oldCarEditorType = finder.castView(view, R.id.old_car_editor_type, "field 'oldCarEditorType'");
    view = finder.findRequiredView(source, R.id.old_car_editor_transmission, "field 'oldCarEditorTransmission'");
    target.oldCarEditorTransmission = finder.castView(view, R.id.old_car_editor_transmission, "field 'oldCarEditorTransmission'");
    view = finder.findRequiredView(source, R.id.old_car_editor_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.old_car_editor_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.old_car_editor_color, "field 'et_color'");
    target.et_color = finder.castView(view, R.id.old_car_editor_color, "field 'et_color'");
    view = finder.findRequiredView(source, R.id.old_car_editor_year, "field 'et_year'");
    target.et_year = finder.castView(view, R.id.old_car_editor_year, "field 'et_year'");
    view = finder.findRequiredView(source, R.id.text_old_car_edit_mileage, "field 'et_mileage'");
    target.et_mileage = finder.castView(view, R.id.text_old_car_edit_mileage, "field 'et_mileage'");
    view = finder.findRequiredView(source, R.id.old_car_editor_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.old_car_editor_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.old_car_editor_contractPeople, "field 'et_contractPeople'");
    target.et_contractPeople = finder.castView(view, R.id.old_car_editor_contractPeople, "field 'et_contractPeople'");
    view = finder.findRequiredView(source, R.id.old_car_editor_contract, "field 'et_contract'");
    target.et_contract = finder.castView(view, R.id.old_car_editor_contract, "field 'et_contract'");
    view = finder.findRequiredView(source, R.id.old_car_editor_description_car, "field 'et_description_car'");
    target.et_description_car = finder.castView(view, R.id.old_car_editor_description_car, "field 'et_description_car'");
    view = finder.findRequiredView(source, R.id.old_car_editor_brand, "field 'old_car_editor_brand'");
    target.old_car_editor_brand = finder.castView(view, R.id.old_car_editor_brand, "field 'old_car_editor_brand'");
    view = finder.findRequiredView(source, R.id.tv_old_car_editor_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_old_car_editor_title, "field 'tv_title'");
    // The back icon uses an id whose name belongs to a house editor layout. That id must exist in
    // activity_old_car_editor, or this lookup fails.
    view = finder.findRequiredView(source, R.id.iv_house_editor_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_house_editor_back, "field 'iv_back'");
  }

  /**
   * This nulls exactly the fields that bind set, so the target keeps no view references after
   * unbinding. Calling it without a prior bind only assigns nulls.
   */
  @Override public void unbind(T target) {
    target.release = null;
    target.releasePay = null;
    target.gridView1 = null;
    target.oldCarEditorRegion = null;
    target.oldCarEditorType = null;
    target.oldCarEditorTransmission = null;
    target.et_title = null;
    target.et_color = null;
    target.et_year = null;
    target.et_mileage = null;
    target.et_price = null;
    target.et_contractPeople = null;
    target.et_contract = null;
    target.et_description_car = null;
    target.old_car_editor_brand = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
