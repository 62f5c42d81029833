/*
 * Connects the views of the house details layout to the fields of a HouseActivity through
 * ButterKnife. bind looks up every view by its resource id in the given source and casts it to the
 * type of the matching field. unbind sets the same fields back to null, so the activity stops
 * holding references to those views. bind must run before any of these fields is read, and after
 * unbind they are null again.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;

/**
 * The type parameter T is bounded by HouseActivity, so the binder can assign the activity's
 * package-visible view fields directly and can also bind subclasses.
 */
public class HouseActivity$$ViewBinder<T extends HouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. The quoted field description is used only
   * to word the error raised when a required view cannot be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is missing from the
    // inflated layout, so a layout that lacks any of these ids stops binding at that point rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.gv_house, "field 'gridHouse'");
    // castView converts the found View to the type of the assigned field, here the custom
    // GridViewMeasure, by inferring the generic type from the assignment.
    target.gridHouse = finder.castView(view, R.id.gv_house, "field 'gridHouse'");
    view = finder.findRequiredView(source, R.id.house_region, "field 'houseRegion'");
    target.houseRegion = finder.castView(view, R.id.house_region, "field 'houseRegion'");
    view = finder.findRequiredView(source, R.id.house_subject, "field 'houseSubject'");
    target.houseSubject = finder.castView(view, R.id.house_subject, "field 'houseSubject'");
    view = finder.findRequiredView(source, R.id.house_type, "field 'houseType'");
    target.houseType = finder.castView(view, R.id.house_type, "field 'houseType'");
    view = finder.findRequiredView(source, R.id.house_address, "field 'houseAddress'");
    target.houseAddress = finder.castView(view, R.id.house_address, "field 'houseAddress'");
    view = finder.findRequiredView(source, R.id.house_supply_type, "field 'houseSupplyType'");
    target.houseSupplyType = finder.castView(view, R.id.house_supply_type, "field 'houseSupplyType'");
    view = finder.findRequiredView(source, R.id.house_area, "field 'houseArea'");
    target.houseArea = finder.castView(view, R.id.house_area, "field 'houseArea'");
    view = finder.findRequiredView(source, R.id.house_price, "field 'housePrice'");
    target.housePrice = finder.castView(view, R.id.house_price, "field 'housePrice'");
    view = finder.findRequiredView(source, R.id.house_floor, "field 'houseFloor'");
    target.houseFloor = finder.castView(view, R.id.house_floor, "field 'houseFloor'");
    view = finder.findRequiredView(source, R.id.house_user_name, "field 'houseUserName'");
    target.houseUserName = finder.castView(view, R.id.house_user_name, "field 'houseUserName'");
    view = finder.findRequiredView(source, R.id.house_user_phone, "field 'houseUserPhone'");
    target.houseUserPhone = finder.castView(view, R.id.house_user_phone, "field 'houseUserPhone'");
    view = finder.findRequiredView(source, R.id.house_describe, "field 'houseDescribe'");
    target.houseDescribe = finder.castView(view, R.id.house_describe, "field 'houseDescribe'");
    // The ranking and delete fields are bound to the ids text_ranking and text_delete_house, which
    // do not follow the house_ prefix, so renaming either the id or the field must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.text_ranking, "field 'houseRanking'");
    target.houseRanking = finder.castView(view, R.id.text_ranking, "field 'houseRanking'");
    view = finder.findRequiredView(source, R.id.house_modify, "field 'houseModify'");
    target.houseModify = finder.castView(view, R.id.house_modify, "field 'houseModify'");
    view = finder.findRequiredView(source, R.id.text_delete_house, "field 'houseDelete'");
    target.houseDelete = finder.castView(view, R.id.text_delete_house, "field 'houseDelete'");
    view = finder.findRequiredView(source, R.id.tv_priceUnit, "field 'tv_priceUnit'");
    target.tv_priceUnit = finder.castView(view, R.id.tv_priceUnit, "field 'tv_priceUnit'");
    // HouseActivity shows or hides this LinearLayout according to the state passed in its
    // launching intent.
    view = finder.findRequiredView(source, R.id.house_details_operation_layout, "field 'house_details_operation_layout'");
    target.house_details_operation_layout = finder.castView(view, R.id.house_details_operation_layout, "field 'house_details_operation_layout'");
  }

  /**
   * Nulls exactly the fields that bind assigns. A field added to bind needs a matching line here,
   * or the activity keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.gridHouse = null;
    target.houseRegion = null;
    target.houseSubject = null;
    target.houseType = null;
    target.houseAddress = null;
    target.houseSupplyType = null;
    target.houseArea = null;
    target.housePrice = null;
    target.houseFloor = null;
    target.houseUserName = null;
    target.houseUserPhone = null;
    target.houseDescribe = null;
    target.houseRanking = null;
    target.houseModify = null;
    target.houseDelete = null;
    target.tv_priceUnit = null;
    target.house_details_operation_layout = null;
  }
}
