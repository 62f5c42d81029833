/*
 * Connects OldCarActivity's view fields to the views of its inflated layout, and later releases
 * them. bind looks up each view id in source through the finder, casts the view to the field's
 * declared type and assigns it to target. unbind sets the same fields back to null. The two
 * methods must stay in step: every field assigned in bind is cleared in unbind, so a new @Bind
 * field in the activity needs an entry in both.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;

/**
 * T is bounded by OldCarActivity so the package-private fields of that class can be written
 * directly. For that reason the binder has to stay in the same package as the activity.
 */
public class OldCarActivity$$ViewBinder<T extends OldCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two-step pattern. findRequiredView treats the view as mandatory,
   * so a layout without one of these ids ends binding with an error carrying the quoted field
   * description. castView reports a view of the wrong type with that same description rather than
   * a bare cast failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_car_area, "field 'oldCarArea'");
    target.oldCarArea = (TextView) finder.castView(view, R.id.old_car_area, "field 'oldCarArea'");
    view = finder.findRequiredView(source, R.id.old_car_model, "field 'oldCarModel'");
    target.oldCarModel = (TextView) finder.castView(view, R.id.old_car_model, "field 'oldCarModel'");
    view = finder.findRequiredView(source, R.id.old_car_title, "field 'oldCarTitle'");
    target.oldCarTitle = (TextView) finder.castView(view, R.id.old_car_title, "field 'oldCarTitle'");
    view = finder.findRequiredView(source, R.id.old_car_color, "field 'oldCarColor'");
    target.oldCarColor = (TextView) finder.castView(view, R.id.old_car_color, "field 'oldCarColor'");
    view = finder.findRequiredView(source, R.id.old_car_transmission, "field 'oldCarTransmission'");
    target.oldCarTransmission = (TextView) finder.castView(view, R.id.old_car_transmission, "field 'oldCarTransmission'");
    view = finder.findRequiredView(source, R.id.old_car_time, "field 'oldCarTime'");
    target.oldCarTime = (TextView) finder.castView(view, R.id.old_car_time, "field 'oldCarTime'");
    view = finder.findRequiredView(source, R.id.old_car_mileage, "field 'oldCarMileage'");
    target.oldCarMileage = (TextView) finder.castView(view, R.id.old_car_mileage, "field 'oldCarMileage'");
    view = finder.findRequiredView(source, R.id.old_car_price, "field 'oldCarPrice'");
    target.oldCarPrice = (TextView) finder.castView(view, R.id.old_car_price, "field 'oldCarPrice'");
    view = finder.findRequiredView(source, R.id.old_car_user_name, "field 'oldCarUserName'");
    target.oldCarUserName = (TextView) finder.castView(view, R.id.old_car_user_name, "field 'oldCarUserName'");
    view = finder.findRequiredView(source, R.id.old_car_user_phone, "field 'oldCarUserPhone'");
    target.oldCarUserPhone = (TextView) finder.castView(view, R.id.old_car_user_phone, "field 'oldCarUserPhone'");
    view = finder.findRequiredView(source, R.id.old_car_describe, "field 'oldCarDescribe'");
    target.oldCarDescribe = (TextView) finder.castView(view, R.id.old_car_describe, "field 'oldCarDescribe'");
    view = finder.findRequiredView(source, R.id.old_car_type, "field 'oldCarType'");
    target.oldCarType = (TextView) finder.castView(view, R.id.old_car_type, "field 'oldCarType'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = (TextView) finder.castView(view, R.id.modify, "field 'modify'");
    view = finder.findRequiredView(source, R.id.tv_old_car_pay, "field 'tv_old_car_pay'");
    target.tv_old_car_pay = (TextView) finder.castView(view, R.id.tv_old_car_pay, "field 'tv_old_car_pay'");
    view = finder.findRequiredView(source, R.id.tv_old_car_delete, "field 'tv_old_car_delete'");
    target.tv_old_car_delete = (TextView) finder.castView(view, R.id.tv_old_car_delete, "field 'tv_old_car_delete'");
    // The field name differs from the id here: R.id.old_car_info_photo feeds mGridViewMeasure.
    // Renaming the layout id therefore means editing both id arguments on these two lines.
    view = finder.findRequiredView(source, R.id.old_car_info_photo, "field 'mGridViewMeasure'");
    target.mGridViewMeasure = (GridViewMeasure) finder.castView(view, R.id.old_car_info_photo, "field 'mGridViewMeasure'");
    view = finder.findRequiredView(source, R.id.linear_layout_oldCar_foot, "field 'linear_layout_oldCar_foot'");
    target.linear_layout_oldCar_foot = (LinearLayout) finder.castView(view, R.id.linear_layout_oldCar_foot, "field 'linear_layout_oldCar_foot'");
    // loading_layout is the only RelativeLayout bound. The activity's network callbacks hide it
    // once the detail request finishes.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Clearing the references lets the views be released when the activity is done with them. After
   * unbind, these fields read as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.oldCarArea = null;
    target.oldCarModel = null;
    target.oldCarTitle = null;
    target.oldCarColor = null;
    target.oldCarTransmission = null;
    target.oldCarTime = null;
    target.oldCarMileage = null;
    target.oldCarPrice = null;
    target.oldCarUserName = null;
    target.oldCarUserPhone = null;
    target.oldCarDescribe = null;
    target.oldCarType = null;
    target.modify = null;
    target.tv_old_car_pay = null;
    target.tv_old_car_delete = null;
    target.mGridViewMeasure = null;
    target.linear_layout_oldCar_foot = null;
    target.loading_layout = null;
  }
}
