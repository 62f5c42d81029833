/*
 * Connects each annotated view field of OldGoodsActivity to its view in the layout, and clears
 * those fields again when asked. bind looks up each id under source through the finder, which
 * fails when a required view is absent, then casts the view to the field's type. The quoted text
 * names the field in any failure message. unbind nulls the same twelve fields so the activity no
 * longer holds the views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class OldGoodsActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.OldGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the ids are searched under. view is reused for every lookup, so each pair
   * of lines must pass the same id to both calls, or a field would receive a different view than
   * the one just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_goods_info_photo, "field 'gridViewMeasure'");
    target.gridViewMeasure = finder.castView(view, R.id.old_goods_info_photo, "field 'gridViewMeasure'");
    view = finder.findRequiredView(source, R.id.old_goods_region, "field 'oldGoodsRegion'");
    target.oldGoodsRegion = finder.castView(view, R.id.old_goods_region, "field 'oldGoodsRegion'");
    view = finder.findRequiredView(source, R.id.old_goods_title, "field 'oldGoodsTitle'");
    target.oldGoodsTitle = finder.castView(view, R.id.old_goods_title, "field 'oldGoodsTitle'");
    view = finder.findRequiredView(source, R.id.old_goods_classification, "field 'oldGoodsClassification'");
    target.oldGoodsClassification = finder.castView(view, R.id.old_goods_classification, "field 'oldGoodsClassification'");
    view = finder.findRequiredView(source, R.id.old_goods_price, "field 'oldGoodsPrice'");
    target.oldGoodsPrice = finder.castView(view, R.id.old_goods_price, "field 'oldGoodsPrice'");
    view = finder.findRequiredView(source, R.id.old_goods_user_name, "field 'oldGoodsUserName'");
    target.oldGoodsUserName = finder.castView(view, R.id.old_goods_user_name, "field 'oldGoodsUserName'");
    view = finder.findRequiredView(source, R.id.old_goods_user_phone, "field 'oldGoodsUserPhone'");
    target.oldGoodsUserPhone = finder.castView(view, R.id.old_goods_user_phone, "field 'oldGoodsUserPhone'");
    view = finder.findRequiredView(source, R.id.old_goods_introduce, "field 'oldGoodsIntroduce'");
    target.oldGoodsIntroduce = finder.castView(view, R.id.old_goods_introduce, "field 'oldGoodsIntroduce'");
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    view = finder.findRequiredView(source, R.id.tv_old_goods_pay, "field 'tv_old_goods_pay'");
    target.tv_old_goods_pay = finder.castView(view, R.id.tv_old_goods_pay, "field 'tv_old_goods_pay'");
    view = finder.findRequiredView(source, R.id.tv_old_goods_delete, "field 'tv_old_goods_delete'");
    target.tv_old_goods_delete = finder.castView(view, R.id.tv_old_goods_delete, "field 'tv_old_goods_delete'");
    // The footer container is bound last. OldGoodsActivity.showBottomView sets its visibility from
    // the intent state during initView, so binding has to finish before that runs.
    view = finder.findRequiredView(source, R.id.linear_layout_oldGoods_foot, "field 'linear_layout_oldGoods_foot'");
    target.linear_layout_oldGoods_foot = finder.castView(view, R.id.linear_layout_oldGoods_foot, "field 'linear_layout_oldGoods_foot'");
  }

  /**
   * Clears exactly the fields that bind assigned. A field added to bind should also be nulled
   * here, or the activity keeps a reference to a view it no longer shows.
   */
  @Override public void unbind(T target) {
    target.gridViewMeasure = null;
    target.oldGoodsRegion = null;
    target.oldGoodsTitle = null;
    target.oldGoodsClassification = null;
    target.oldGoodsPrice = null;
    target.oldGoodsUserName = null;
    target.oldGoodsUserPhone = null;
    target.oldGoodsIntroduce = null;
    target.release = null;
    target.tv_old_goods_pay = null;
    target.tv_old_goods_delete = null;
    target.linear_layout_oldGoods_foot = null;
  }
}
