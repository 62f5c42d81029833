/*
 * Copies the views of a shop-profile screen into the matching fields of a MyShopActivity instance,
 * and clears them again. The bind method looks up each view by its resource id in the given source
 * and casts it to the field's declared type. The unbind method sets the same twenty fields back to
 * null. Bind has to run after the layout is inflated, because each lookup is required and
 * ButterKnife's finder throws when a view is absent or has the wrong type.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

/**
 * The type bound T is any MyShopActivity, and the fields are package-private, so this class must
 * stay in that package to assign them directly.
 */
public class MyShopActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find and cast pair is independent, so the order
    // of the pairs does not matter. The quoted field name is only used in the error message when a
    // view is missing or cannot be cast.
    View view;
    view = finder.findRequiredView(source, R.id.imgShopLogo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.imgShopLogo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.text_shoptype, "field 'textShoptype'");
    target.textShoptype = finder.castView(view, R.id.text_shoptype, "field 'textShoptype'");
    view = finder.findRequiredView(source, R.id.text_shop_state, "field 'textShopState'");
    target.textShopState = finder.castView(view, R.id.text_shop_state, "field 'textShopState'");
    view = finder.findRequiredView(source, R.id.text_shop_time, "field 'textShopTime'");
    target.textShopTime = finder.castView(view, R.id.text_shop_time, "field 'textShopTime'");
    view = finder.findRequiredView(source, R.id.text_shop_add_time, "field 'textShopAddTime'");
    target.textShopAddTime = finder.castView(view, R.id.text_shop_add_time, "field 'textShopAddTime'");
    view = finder.findRequiredView(source, R.id.text_shop_area, "field 'textShopArea'");
    target.textShopArea = finder.castView(view, R.id.text_shop_area, "field 'textShopArea'");
    view = finder.findRequiredView(source, R.id.text_shopaddress, "field 'textShopaddress'");
    target.textShopaddress = finder.castView(view, R.id.text_shopaddress, "field 'textShopaddress'");
    view = finder.findRequiredView(source, R.id.btn_edit_shop, "field 'btnEditShop'");
    target.btnEditShop = finder.castView(view, R.id.btn_edit_shop, "field 'btnEditShop'");
    view = finder.findRequiredView(source, R.id.btn_shop_manage, "field 'btnShopManage'");
    target.btnShopManage = finder.castView(view, R.id.btn_shop_manage, "field 'btnShopManage'");
    view = finder.findRequiredView(source, R.id.myshop_video, "field 'myshopVideo'");
    target.myshopVideo = finder.castView(view, R.id.myshop_video, "field 'myshopVideo'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'textShopName'");
    target.textShopName = finder.castView(view, R.id.text_shop_name, "field 'textShopName'");
    view = finder.findRequiredView(source, R.id.text_shop_tel, "field 'textShopTel'");
    target.textShopTel = finder.castView(view, R.id.text_shop_tel, "field 'textShopTel'");
    view = finder.findRequiredView(source, R.id.text_shop_key, "field 'textShopKey'");
    target.textShopKey = finder.castView(view, R.id.text_shop_key, "field 'textShopKey'");
    view = finder.findRequiredView(source, R.id.text_shop_detail, "field 'textShopDetail'");
    target.textShopDetail = finder.castView(view, R.id.text_shop_detail, "field 'textShopDetail'");
    view = finder.findRequiredView(source, R.id.shop_bottom_layout, "field 'shop_bottom_layout'");
    target.shop_bottom_layout = finder.castView(view, R.id.shop_bottom_layout, "field 'shop_bottom_layout'");
    // The resource id scroll_view feeds the field scrollview; ids and field names do not follow
    // one rule, so a renamed id must be changed here and in the annotation.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scroll_view, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.text_emptyview_info, "field 'text_emptyview_info'");
    target.text_emptyview_info = finder.castView(view, R.id.text_emptyview_info, "field 'text_emptyview_info'");
  }

  /**
   * Nulling every bound field lets the views, and through them the inflated layout, be released
   * while the target object lives on. Any later use of these fields after unbind will throw a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.imgShopLogo = null;
    target.textShoptype = null;
    target.textShopState = null;
    target.textShopTime = null;
    target.textShopAddTime = null;
    target.textShopArea = null;
    target.textShopaddress = null;
    target.btnEditShop = null;
    target.btnShopManage = null;
    target.myshopVideo = null;
    target.titleView = null;
    target.textShopName = null;
    target.textShopTel = null;
    target.textShopKey = null;
    target.textShopDetail = null;
    target.shop_bottom_layout = null;
    target.scrollview = null;
    target.loading_layout = null;
    target.empty_layout = null;
    target.text_emptyview_info = null;
  }
}
