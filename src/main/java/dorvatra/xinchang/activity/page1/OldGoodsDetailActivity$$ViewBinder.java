/*
 * Binds the views of the second-hand goods detail screen to the fields of an
 * OldGoodsDetailActivity, and releases them again. bind looks up each view by its layout id in the
 * given source and stores it in the field with the matching name. unbind sets the same fields back
 * to null. Every field assigned in bind is cleared in unbind, so a field added to one method has
 * to be added to the other.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;

public class OldGoodsDetailActivity$$ViewBinder<T extends OldGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, bind finds the view by id and then casts it to the field's declared type. The
   * quoted field name is used only in the error ButterKnife raises when the id is missing from the
   * source or the view has a different type. Because every lookup is required, a layout without
   * any one of these ids fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. Each pair of lines fills one field before
    // the next lookup starts.
    view = finder.findRequiredView(source, R.id.tv_old_goods_title, "field 'tvOldGoodsTitle'");
    target.tvOldGoodsTitle = finder.castView(view, R.id.tv_old_goods_title, "field 'tvOldGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_time, "field 'tvHouseTime'");
    target.tvHouseTime = finder.castView(view, R.id.tv_house_time, "field 'tvHouseTime'");
    view = finder.findRequiredView(source, R.id.tv_old_goods_detail_price, "field 'tvOldGoodsDetailPrice'");
    target.tvOldGoodsDetailPrice = finder.castView(view, R.id.tv_old_goods_detail_price, "field 'tvOldGoodsDetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_goods_detail_type, "field 'tvOldGoodsDetailType'");
    target.tvOldGoodsDetailType = finder.castView(view, R.id.tv_old_goods_detail_type, "field 'tvOldGoodsDetailType'");
    view = finder.findRequiredView(source, R.id.tv_old_goods_detail_info, "field 'tvOldGoodsDetailInfo'");
    target.tvOldGoodsDetailInfo = finder.castView(view, R.id.tv_old_goods_detail_info, "field 'tvOldGoodsDetailInfo'");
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
    // The cast type comes from the target field, so this id must be an AutoScrollViewPager in the
    // layout. A plain image view here would fail the cast, even though the field name suggests an
    // image.
    view = finder.findRequiredView(source, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    target.iv_userinfo_bg = finder.castView(view, R.id.iv_userinfo_bg, "field 'iv_userinfo_bg'");
    view = finder.findRequiredView(source, R.id.title_old_goods, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_old_goods, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.scrollView_oldGoods, "field 'scrollView_oldGoods'");
    target.scrollView_oldGoods = finder.castView(view, R.id.scrollView_oldGoods, "field 'scrollView_oldGoods'");
    view = finder.findRequiredView(source, R.id.layout_oldGoods, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.layout_oldGoods, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
  }

  /**
   * Clears all fifteen fields assigned in bind so the activity no longer holds its views. Any use
   * of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.tvOldGoodsTitle = null;
    target.tvHouseTime = null;
    target.tvOldGoodsDetailPrice = null;
    target.tvOldGoodsDetailType = null;
    target.tvOldGoodsDetailInfo = null;
    target.tvShard = null;
    target.textHouseDetailName = null;
    target.textHouseDetailPhone = null;
    target.btnHouseMessage = null;
    target.btnHousePhone = null;
    target.iv_userinfo_bg = null;
    target.titleView = null;
    target.scrollView_oldGoods = null;
    target.linearLayout = null;
    target.nonetwork_layout = null;
  }
}
