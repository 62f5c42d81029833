/*
 * Fills the 21 view fields of OldCarDetailActivity from its layout and later clears them again.
 * bind pairs each resource id with a lookup and a cast, one field at a time, and writes the result
 * into the target. unbind sets those same fields back to null. Activity code that reads these
 * fields can only work after bind has run, and it must stop reading them once unbind has run.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * The binder is typed to T so it also accepts subclasses of OldCarDetailActivity. It writes the
 * activity's package-private fields directly, which works because it is declared in the same
 * package.
 */
public class OldCarDetailActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.OldCarDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast on the
    // next line.
    View view;
    // findRequiredView throws when the id is not in the inflated layout. The quoted field text is
    // what that error names, so it must match the field being filled.
    view = finder.findRequiredView(source, R.id.tv_old_car_title, "field 'tvOldCarTitle'");
    // castView converts the view to the field's declared type, here TextView. On a mismatch it
    // reports the same id and description rather than a bare ClassCastException.
    target.tvOldCarTitle = finder.castView(view, R.id.tv_old_car_title, "field 'tvOldCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_old_car_time, "field 'tvOldCarTime'");
    target.tvOldCarTime = finder.castView(view, R.id.tv_old_car_time, "field 'tvOldCarTime'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_price, "field 'tvOldCarDetailPrice'");
    target.tvOldCarDetailPrice = finder.castView(view, R.id.tv_old_car_detail_price, "field 'tvOldCarDetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_type, "field 'tvOldCarDetailType'");
    target.tvOldCarDetailType = finder.castView(view, R.id.tv_old_car_detail_type, "field 'tvOldCarDetailType'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_users, "field 'tvOldCarDetailUsers'");
    target.tvOldCarDetailUsers = finder.castView(view, R.id.tv_old_car_detail_users, "field 'tvOldCarDetailUsers'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_brand, "field 'tvOldCarDetailBrand'");
    target.tvOldCarDetailBrand = finder.castView(view, R.id.tv_old_car_detail_brand, "field 'tvOldCarDetailBrand'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_road, "field 'tvOldCarDetailRoad'");
    target.tvOldCarDetailRoad = finder.castView(view, R.id.tv_old_car_detail_road, "field 'tvOldCarDetailRoad'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_hand, "field 'tvOldCarDetailHand'");
    target.tvOldCarDetailHand = finder.castView(view, R.id.tv_old_car_detail_hand, "field 'tvOldCarDetailHand'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_color, "field 'tvOldCarDetailColor'");
    target.tvOldCarDetailColor = finder.castView(view, R.id.tv_old_car_detail_color, "field 'tvOldCarDetailColor'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_other, "field 'tvOldCarDetailOther'");
    target.tvOldCarDetailOther = finder.castView(view, R.id.tv_old_car_detail_other, "field 'tvOldCarDetailOther'");
    view = finder.findRequiredView(source, R.id.tv_shard, "field 'tvShard'");
    target.tvShard = finder.castView(view, R.id.tv_shard, "field 'tvShard'");
    view = finder.findRequiredView(source, R.id.text_house_detail_name, "field 'textHouseDetailName'");
    target.textHouseDetailName = finder.castView(view, R.id.text_house_detail_name, "field 'textHouseDetailName'");
    view = finder.findRequiredView(source, R.id.text_house_detail_phone, "field 'textHouseDetailPhone'");
    target.textHouseDetailPhone = finder.castView(view, R.id.text_house_detail_phone, "field 'textHouseDetailPhone'");
    view = finder.findRequiredView(source, R.id.btn_house_message, "field 'btnHouseMessage'");
    target.btnHouseMessage = finder.castView(view, R.id.btn_house_message, "field 'btnHouseMessage'");
    view = finder.findRequiredView(source, R.id.btn_house_phone, "field 'btnHousePhone'");
    target.btnHousePhone = finder.castView(view, R.id.btn_house_phone, "field 'btnHousePhone'");
    view = finder.findRequiredView(source, R.id.tv_old_car_detail_brand_type, "field 'tvOldCarDetailBrandType'");
    target.tvOldCarDetailBrandType = finder.castView(view, R.id.tv_old_car_detail_brand_type, "field 'tvOldCarDetailBrandType'");
    // This id fills an AutoScrollViewPager field, so the layout element behind it has to be that
    // class or a subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    target.iv_userinfo_bg = finder.castView(view, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    // Descriptions name the field, not the id: title_old_goods is reported as titleView, and
    // layout_oldCar as linearLayout below.
    view = finder.findRequiredView(source, R.id.title_old_goods, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_old_goods, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.scrollView_oldCar, "field 'scrollView_oldCar'");
    target.scrollView_oldCar = finder.castView(view, R.id.scrollView_oldCar, "field 'scrollView_oldCar'");
    view = finder.findRequiredView(source, R.id.layout_oldCar, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.layout_oldCar, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
  }

  @Override
  public void unbind(T target) {
    target.tvOldCarTitle = null;
    target.tvOldCarTime = null;
    target.tvOldCarDetailPrice = null;
    target.tvOldCarDetailType = null;
    target.tvOldCarDetailUsers = null;
    target.tvOldCarDetailBrand = null;
    target.tvOldCarDetailRoad = null;
    target.tvOldCarDetailHand = null;
    target.tvOldCarDetailColor = null;
    target.tvOldCarDetailOther = null;
    target.tvShard = null;
    target.textHouseDetailName = null;
    target.textHouseDetailPhone = null;
    target.btnHouseMessage = null;
    target.btnHousePhone = null;
    target.tvOldCarDetailBrandType = null;
    target.iv_userinfo_bg = null;
    target.titleView = null;
    target.scrollView_oldCar = null;
    target.linearLayout = null;
    target.nonetwork_layout = null;
  }
}
