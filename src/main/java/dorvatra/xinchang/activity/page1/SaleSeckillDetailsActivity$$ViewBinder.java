/*
 * Looks up twenty views of a SaleSeckillDetailsActivity by resource id and stores each one in the
 * matching field of the target. unbind later clears those same fields. bind has to run once the
 * target's layout exists, because every lookup is required and a missing view ends binding with an
 * error.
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

public class SaleSeckillDetailsActivity$$ViewBinder<T extends SaleSeckillDetailsActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * For each field, finder resolves the id against source and castView turns the result into the
     * field's declared type. The quoted description names the field in the error raised when a
     * view is missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // One local is reused for every lookup. Each pair of lines finds one view and then assigns
        // it, so a failure part way through leaves every later field unset.
        View view;
        // castView takes its result type from the field it is assigned to, here
        // AutoScrollViewPager. The layout element with this id must therefore be that class or a
        // subclass of it.
        view = finder.findRequiredView(source, R.id.text_goods_photo, "field 'textGoodsPhoto'");
        target.textGoodsPhoto = finder.castView(view, R.id.text_goods_photo, "field 'textGoodsPhoto'");
        view = finder.findRequiredView(source, R.id.text_goods_salePrice, "field 'textGoodsSalePrice'");
        target.textGoodsSalePrice = finder.castView(view, R.id.text_goods_salePrice, "field 'textGoodsSalePrice'");
        view = finder.findRequiredView(source, R.id.text_goods_Price, "field 'textGoodsPrice'");
        target.textGoodsPrice = finder.castView(view, R.id.text_goods_Price, "field 'textGoodsPrice'");
        view = finder.findRequiredView(source, R.id.text_goods_time, "field 'textGoodsTime'");
        target.textGoodsTime = finder.castView(view, R.id.text_goods_time, "field 'textGoodsTime'");
        view = finder.findRequiredView(source, R.id.button_goods_sure, "field 'buttonGoodsSure'");
        target.buttonGoodsSure = finder.castView(view, R.id.button_goods_sure, "field 'buttonGoodsSure'");
        view = finder.findRequiredView(source, R.id.text_goods_name, "field 'textGoodsName'");
        target.textGoodsName = finder.castView(view, R.id.text_goods_name, "field 'textGoodsName'");
        // This id is bound to a RatingBar field, so the layout element behind it must be a
        // RatingBar, whatever its id suggests.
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
        view = finder.findRequiredView(source, R.id.text_goods_shopName, "field 'textGoodsShopName'");
        target.textGoodsShopName = finder.castView(view, R.id.text_goods_shopName, "field 'textGoodsShopName'");
        view = finder.findRequiredView(source, R.id.text_goods_address, "field 'textGoodsAddress'");
        target.textGoodsAddress = finder.castView(view, R.id.text_goods_address, "field 'textGoodsAddress'");
        view = finder.findRequiredView(source, R.id.text_goods_map, "field 'textGoodsMap'");
        target.textGoodsMap = finder.castView(view, R.id.text_goods_map, "field 'textGoodsMap'");
        view = finder.findRequiredView(source, R.id.text_goods_phone, "field 'textGoodsPhone'");
        target.textGoodsPhone = finder.castView(view, R.id.text_goods_phone, "field 'textGoodsPhone'");
        view = finder.findRequiredView(source, R.id.check_shop, "field 'checkShop'");
        target.checkShop = finder.castView(view, R.id.check_shop, "field 'checkShop'");
        view = finder.findRequiredView(source, R.id.text_groupPackage, "field 'textGroupPackage'");
        target.textGroupPackage = finder.castView(view, R.id.text_groupPackage, "field 'textGroupPackage'");
        view = finder.findRequiredView(source, R.id.text_Goods_detail, "field 'textGoodsDetail'");
        target.textGoodsDetail = finder.castView(view, R.id.text_Goods_detail, "field 'textGoodsDetail'");
        // These last two bindings are the no-network panel and the scroll container. The activity
        // swaps their visibility when its detail request fails.
        view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        view = finder.findRequiredView(source, R.id.scroll_goods, "field 'scroll_goods'");
        target.scroll_goods = finder.castView(view, R.id.scroll_goods, "field 'scroll_goods'");
    }

    /**
     * Sets all twenty fields back to null so the target no longer holds its views. Nothing else is
     * touched here, so click listeners already set on those views are not removed.
     */
    @Override
    public void unbind(T target) {
        target.textGoodsPhoto = null;
        target.textGoodsSalePrice = null;
        target.textGoodsPrice = null;
        target.textGoodsTime = null;
        target.buttonGoodsSure = null;
        target.textGoodsName = null;
        target.textGoodsRating = null;
        target.textGoodsScore = null;
        target.textGoodsPraise = null;
        target.textGoodsComment = null;
        target.textGoodsInfo = null;
        target.textGoodsShopName = null;
        target.textGoodsAddress = null;
        target.textGoodsMap = null;
        target.textGoodsPhone = null;
        target.checkShop = null;
        target.textGroupPackage = null;
        target.textGoodsDetail = null;
        target.nonetwork_layout = null;
        target.scroll_goods = null;
    }
}
