/*
 * Copies view references from an inflated layout into the fields of a SaleGoodsDetailActivity, so
 * the activity can use them without doing its own lookups. bind runs twenty find-then-cast pairs.
 * Each pair resolves one resource id inside source and stores the cast result on target. unbind
 * sets those same twenty fields back to null. The field list here must match the activity's @Bind
 * fields one for one, because each assignment writes a field of the target by name and type.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.AutoScrollViewPager;
import dorvatra.xinchang.customview.TitleView;

/**
 * The type parameter lets one binder serve the activity and any subclass of it, since every field
 * is written through target.
 */
public class SaleGoodsDetailActivity$$ViewBinder<T extends SaleGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. It holds the raw View only until
        // castView narrows it to the field's declared type.
        View view;
        // findRequiredView throws an exception that names the quoted field when the id is absent
        // from source. A layout that drops any of these ids therefore fails at binding time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.title_saleGoods, "field 'title_saleGoods'");
        // castView takes its target type from the field being assigned, here TitleView, and
        // reports the same quoted field text if the view found has another class.
        target.title_saleGoods = finder.castView(view, R.id.title_saleGoods, "field 'title_saleGoods'");
        view = finder.findRequiredView(source, R.id.image_goods_photo, "field 'imageGoodsPhoto'");
        target.imageGoodsPhoto = finder.castView(view, R.id.image_goods_photo, "field 'imageGoodsPhoto'");
        view = finder.findRequiredView(source, R.id.text_goods_consume, "field 'textGoodsConsume'");
        target.textGoodsConsume = finder.castView(view, R.id.text_goods_consume, "field 'textGoodsConsume'");
        view = finder.findRequiredView(source, R.id.text_goods_price, "field 'textGoodsPrice'");
        target.textGoodsPrice = finder.castView(view, R.id.text_goods_price, "field 'textGoodsPrice'");
        view = finder.findRequiredView(source, R.id.button_goods_sure, "field 'buttonGoodsSure'");
        target.buttonGoodsSure = finder.castView(view, R.id.button_goods_sure, "field 'buttonGoodsSure'");
        view = finder.findRequiredView(source, R.id.text_goods_name, "field 'textGoodsName'");
        target.textGoodsName = finder.castView(view, R.id.text_goods_name, "field 'textGoodsName'");
        view = finder.findRequiredView(source, R.id.text_goods_rating, "field 'textGoodsRating'");
        target.textGoodsRating = finder.castView(view, R.id.text_goods_rating, "field 'textGoodsRating'");
        view = finder.findRequiredView(source, R.id.text_goods_score, "field 'textGoodsScore'");
        target.textGoodsScore = finder.castView(view, R.id.text_goods_score, "field 'textGoodsScore'");
        view = finder.findRequiredView(source, R.id.text_goods_praise, "field 'textGoodsPraise'");
        target.textGoodsPraise = finder.castView(view, R.id.text_goods_praise, "field 'textGoodsPraise'");
        view = finder.findRequiredView(source, R.id.text_goods_comment, "field 'textGoodsComment'");
        target.textGoodsComment = finder.castView(view, R.id.text_goods_comment, "field 'textGoodsComment'");
        view = finder.findRequiredView(source, R.id.text_goods_info, "field 'textGoodsInfo'");
        target.textGoodsInfo = finder.castView(view, R.id.text_goods_info, "field 'textGoodsInfo'");
        view = finder.findRequiredView(source, R.id.text_goods_address, "field 'textGoodsAddress'");
        target.textGoodsAddress = finder.castView(view, R.id.text_goods_address, "field 'textGoodsAddress'");
        view = finder.findRequiredView(source, R.id.text_goods_map, "field 'textGoodsMap'");
        target.textGoodsMap = finder.castView(view, R.id.text_goods_map, "field 'textGoodsMap'");
        view = finder.findRequiredView(source, R.id.text_goods_phone, "field 'textGoodsPhone'");
        target.textGoodsPhone = finder.castView(view, R.id.text_goods_phone, "field 'textGoodsPhone'");
        view = finder.findRequiredView(source, R.id.textShopName, "field 'textShopName'");
        target.textShopName = finder.castView(view, R.id.textShopName, "field 'textShopName'");
        // The id text_see_merchant and the field textMerchant have different names. The quoted
        // text uses the field name, and that is what an error message shows.
        view = finder.findRequiredView(source, R.id.text_see_merchant, "field 'textMerchant'");
        target.textMerchant = finder.castView(view, R.id.text_see_merchant, "field 'textMerchant'");
        view = finder.findRequiredView(source, R.id.text_groupPackage, "field 'textGroupPackage'");
        target.textGroupPackage = finder.castView(view, R.id.text_groupPackage, "field 'textGroupPackage'");
        view = finder.findRequiredView(source, R.id.text_Goods_detail, "field 'textGoodsDetail'");
        target.textGoodsDetail = finder.castView(view, R.id.text_Goods_detail, "field 'textGoodsDetail'");
        // These last two bindings are the containers the activity swaps when loading fails: it
        // shows one and hides the other.
        view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        view = finder.findRequiredView(source, R.id.scroll_goods, "field 'scroll_goods'");
        target.scroll_goods = finder.castView(view, R.id.scroll_goods, "field 'scroll_goods'");
    }

    /**
     * Clears every reference set in bind, in the same order, so the target no longer holds the
     * views. It does no lookups and uses only target.
     */
    @Override
    public void unbind(T target) {
        target.title_saleGoods = null;
        target.imageGoodsPhoto = null;
        target.textGoodsConsume = null;
        target.textGoodsPrice = null;
        target.buttonGoodsSure = null;
        target.textGoodsName = null;
        target.textGoodsRating = null;
        target.textGoodsScore = null;
        target.textGoodsPraise = null;
        target.textGoodsComment = null;
        target.textGoodsInfo = null;
        target.textGoodsAddress = null;
        target.textGoodsMap = null;
        target.textGoodsPhone = null;
        target.textShopName = null;
        target.textMerchant = null;
        target.textGroupPackage = null;
        target.textGoodsDetail = null;
        target.nonetwork_layout = null;
        target.scroll_goods = null;
    }
}
