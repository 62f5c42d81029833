/*
 * Takes each view that OrderDetailActivity declares with a bind annotation, finds it by id in the
 * given source, and stores it in the matching field; unbind later clears those same fields. Each
 * pair of calls works the same way: findRequiredView looks up the id, and castView converts the
 * result to the field's declared type. The quoted string names the field so that a lookup or cast
 * error points at it. bind needs the content view to be inflated already. unbind drops every
 * reference that bind set.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

/**
 * T is bounded by OrderDetailActivity, so the same binder fills the fields of a subclass instance
 * as well.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view goes straight into its
        // field.
        View view;
        // findRequiredView fails instead of returning null, so every id listed here must exist in
        // the inflated layout or binding stops at the first missing one.
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.textPayTime, "field 'textPayTime'");
        target.textPayTime = finder.castView(view, R.id.textPayTime, "field 'textPayTime'");
        view = finder.findRequiredView(source, R.id.imgOrderDetailGoodsPic, "field 'imgOrderDetailGoodsPic'");
        target.imgOrderDetailGoodsPic = finder.castView(view, R.id.imgOrderDetailGoodsPic, "field 'imgOrderDetailGoodsPic'");
        view = finder.findRequiredView(source, R.id.textOrderDetailGoodsName, "field 'textOrderDetailGoodsName'");
        target.textOrderDetailGoodsName = finder.castView(view, R.id.textOrderDetailGoodsName, "field 'textOrderDetailGoodsName'");
        view = finder.findRequiredView(source, R.id.textOrderDetailGoodsDes, "field 'textOrderDetailGoodsDes'");
        target.textOrderDetailGoodsDes = finder.castView(view, R.id.textOrderDetailGoodsDes, "field 'textOrderDetailGoodsDes'");
        view = finder.findRequiredView(source, R.id.textOrderDetailGoodsPrice, "field 'textOrderDetailGoodsPrice'");
        target.textOrderDetailGoodsPrice = finder.castView(view, R.id.textOrderDetailGoodsPrice, "field 'textOrderDetailGoodsPrice'");
        view = finder.findRequiredView(source, R.id.textOrderDetailGoodsStorePrice, "field 'textOrderDetailGoodsStorePrice'");
        target.textOrderDetailGoodsStorePrice = finder.castView(view, R.id.textOrderDetailGoodsStorePrice, "field 'textOrderDetailGoodsStorePrice'");
        view = finder.findRequiredView(source, R.id.textOrderNum, "field 'textOrderNum'");
        target.textOrderNum = finder.castView(view, R.id.textOrderNum, "field 'textOrderNum'");
        view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
        target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
        view = finder.findRequiredView(source, R.id.textOrderPhoneNum, "field 'textOrderPhoneNum'");
        target.textOrderPhoneNum = finder.castView(view, R.id.textOrderPhoneNum, "field 'textOrderPhoneNum'");
        view = finder.findRequiredView(source, R.id.textOrderGoodsNum, "field 'textOrderGoodsNum'");
        target.textOrderGoodsNum = finder.castView(view, R.id.textOrderGoodsNum, "field 'textOrderGoodsNum'");
        view = finder.findRequiredView(source, R.id.textOrderTotalPrice, "field 'textOrderTotalPrice'");
        target.textOrderTotalPrice = finder.castView(view, R.id.textOrderTotalPrice, "field 'textOrderTotalPrice'");
        view = finder.findRequiredView(source, R.id.btnNowPay, "field 'btnNowPay'");
        target.btnNowPay = finder.castView(view, R.id.btnNowPay, "field 'btnNowPay'");
        // The layout id uses underscores while the field is camelCase; the description string
        // carries the field name, not the id.
        view = finder.findRequiredView(source, R.id.layout_wait_use_order, "field 'layoutWaitUseOrder'");
        target.layoutWaitUseOrder = finder.castView(view, R.id.layout_wait_use_order, "field 'layoutWaitUseOrder'");
    }

    @Override
    public void unbind(T target) {
        // All fourteen fields assigned in bind are set to null here, in the same order, so none of
        // them keeps a view alive after unbinding.
        target.titleView = null;
        target.textPayTime = null;
        target.imgOrderDetailGoodsPic = null;
        target.textOrderDetailGoodsName = null;
        target.textOrderDetailGoodsDes = null;
        target.textOrderDetailGoodsPrice = null;
        target.textOrderDetailGoodsStorePrice = null;
        target.textOrderNum = null;
        target.textOrderTime = null;
        target.textOrderPhoneNum = null;
        target.textOrderGoodsNum = null;
        target.textOrderTotalPrice = null;
        target.btnNowPay = null;
        target.layoutWaitUseOrder = null;
    }
}
