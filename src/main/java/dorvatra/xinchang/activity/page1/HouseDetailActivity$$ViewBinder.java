/*
 * Copies HouseDetailActivity's views into its fields for ButterKnife. bind looks up each of
 * nineteen views by resource id in the given source, casts it to the field's declared type and
 * assigns it. unbind sets the same nineteen fields back to null. bind has to run before the
 * activity reads any of these fields, and after unbind they must not be used until bind runs
 * again.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class HouseDetailActivity$$ViewBinder<T extends HouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout. castView throws likewise when the view is not of the field's type, so a layout
    // mismatch stops binding at the first bad view.
    view = finder.findRequiredView(source, R.id.title_house_detail, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_house_detail, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = finder.castView(view, R.id.tv_house_title, "field 'tvHouseTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_time, "field 'tvHouseTime'");
    target.tvHouseTime = finder.castView(view, R.id.tv_house_time, "field 'tvHouseTime'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_price, "field 'tvHouseDetailPrice'");
    target.tvHouseDetailPrice = finder.castView(view, R.id.tv_house_detail_price, "field 'tvHouseDetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_type, "field 'tvHouseDetailType'");
    target.tvHouseDetailType = finder.castView(view, R.id.tv_house_detail_type, "field 'tvHouseDetailType'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_need, "field 'tvHouseDetailNeed'");
    target.tvHouseDetailNeed = finder.castView(view, R.id.tv_house_detail_need, "field 'tvHouseDetailNeed'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_area, "field 'tvHouseDetailArea'");
    target.tvHouseDetailArea = finder.castView(view, R.id.tv_house_detail_area, "field 'tvHouseDetailArea'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_floor, "field 'tvHouseDetailFloor'");
    target.tvHouseDetailFloor = finder.castView(view, R.id.tv_house_detail_floor, "field 'tvHouseDetailFloor'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_add, "field 'tvHouseDetailAdd'");
    target.tvHouseDetailAdd = finder.castView(view, R.id.tv_house_detail_add, "field 'tvHouseDetailAdd'");
    view = finder.findRequiredView(source, R.id.text_house_detail_name, "field 'textHouseDetailName'");
    target.textHouseDetailName = finder.castView(view, R.id.text_house_detail_name, "field 'textHouseDetailName'");
    view = finder.findRequiredView(source, R.id.text_house_detail_phone, "field 'textHouseDetailPhone'");
    target.textHouseDetailPhone = finder.castView(view, R.id.text_house_detail_phone, "field 'textHouseDetailPhone'");
    view = finder.findRequiredView(source, R.id.btn_house_message, "field 'btnHouseMessage'");
    target.btnHouseMessage = finder.castView(view, R.id.btn_house_message, "field 'btnHouseMessage'");
    view = finder.findRequiredView(source, R.id.btn_house_phone, "field 'btnHousePhone'");
    target.btnHousePhone = finder.castView(view, R.id.btn_house_phone, "field 'btnHousePhone'");
    view = finder.findRequiredView(source, R.id.tv_shard, "field 'tvShard'");
    target.tvShard = finder.castView(view, R.id.tv_shard, "field 'tvShard'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_desc, "field 'tv_house_detail_desc'");
    target.tv_house_detail_desc = finder.castView(view, R.id.tv_house_detail_desc, "field 'tv_house_detail_desc'");
    view = finder.findRequiredView(source, R.id.scrollView_house_detail, "field 'scrollView_house_detail'");
    target.scrollView_house_detail = finder.castView(view, R.id.scrollView_house_detail, "field 'scrollView_house_detail'");
    // The id layout is stored in the field linearLayout; the quoted label follows the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    target.iv_userinfo_bg = finder.castView(view, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
  }

  /**
   * Clears each bound field in the same order as bind so the activity no longer holds its views;
   * the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tvHouseTitle = null;
    target.tvHouseTime = null;
    target.tvHouseDetailPrice = null;
    target.tvHouseDetailType = null;
    target.tvHouseDetailNeed = null;
    target.tvHouseDetailArea = null;
    target.tvHouseDetailFloor = null;
    target.tvHouseDetailAdd = null;
    target.textHouseDetailName = null;
    target.textHouseDetailPhone = null;
    target.btnHouseMessage = null;
    target.btnHousePhone = null;
    target.tvShard = null;
    target.tv_house_detail_desc = null;
    target.scrollView_house_detail = null;
    target.linearLayout = null;
    target.nonetwork_layout = null;
    target.iv_userinfo_bg = null;
  }
}
