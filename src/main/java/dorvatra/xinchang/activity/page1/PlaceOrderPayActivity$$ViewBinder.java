/*
 * Connects the layout of PlaceOrderPayActivity to its fields and its single click handler. bind
 * looks up each required view by id in the given source, casts it to the field's declared type and
 * stores it on the target. Five of those views also get a debounced listener that forwards the
 * click to the target's onClick, which tells them apart by view id. unbind clears the eight stored
 * fields but leaves the listeners on the views, so bind must run before any field is read.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class PlaceOrderPayActivity$$ViewBinder<T extends PlaceOrderPayActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The five listener classes below differ only in name: each keeps the activity it was built
     * with and hands the clicked view to its onClick. The view id, not the listener class, decides
     * what happens, and extending DebouncingOnClickListener means clicks arriving in quick
     * succession are debounced before doClick runs.
     */
    class WeixinClickListener extends DebouncingOnClickListener {
        final PlaceOrderPayActivity target;

        WeixinClickListener(PlaceOrderPayActivity placeOrderPayActivity) {
            this.target = placeOrderPayActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    class AlipayClickListener extends DebouncingOnClickListener {
        final PlaceOrderPayActivity target;

        AlipayClickListener(PlaceOrderPayActivity placeOrderPayActivity) {
            this.target = placeOrderPayActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    class PurseClickListener extends DebouncingOnClickListener {
        final PlaceOrderPayActivity target;

        PurseClickListener(PlaceOrderPayActivity placeOrderPayActivity) {
            this.target = placeOrderPayActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    class PaySureClickListener extends DebouncingOnClickListener {
        final PlaceOrderPayActivity target;

        PaySureClickListener(PlaceOrderPayActivity placeOrderPayActivity) {
            this.target = placeOrderPayActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    class PayPhoneClickListener extends DebouncingOnClickListener {
        final PlaceOrderPayActivity target;

        PayPhoneClickListener(PlaceOrderPayActivity placeOrderPayActivity) {
            this.target = placeOrderPayActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted description when the id is absent from the source, and
        // castView then checks the found view against the field's type before it is stored.
        view = (View) finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
        target.totalAmount = (TextView) finder.castView(view, R.id.total_amount, "field 'totalAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_name, "field 'tv_order_goods_name'");
        target.tv_order_goods_name = (TextView) finder.castView(view, R.id.tv_order_goods_name, "field 'tv_order_goods_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_price, "field 'tv_order_goods_price'");
        target.tv_order_goods_price = (TextView) finder.castView(view, R.id.tv_order_goods_price, "field 'tv_order_goods_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_number, "field 'tv_order_goods_number'");
        target.tv_order_goods_number = (TextView) finder.castView(view, R.id.tv_order_goods_number, "field 'tv_order_goods_number'");
        // The three payment checkboxes are both a field and a click target, so their description
        // names both, and the listener is set on the same view that was just cast and stored.
        view = (View) finder.findRequiredView(source, R.id.weixin_button, "field 'weixinButton' and method 'onClick'");
        target.weixinButton = (CheckBox) finder.castView(view, R.id.weixin_button, "field 'weixinButton'");
        view.setOnClickListener(new WeixinClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.alipay_button, "field 'alipayButton' and method 'onClick'");
        target.alipayButton = (CheckBox) finder.castView(view, R.id.alipay_button, "field 'alipayButton'");
        view.setOnClickListener(new AlipayClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.purse_button, "field 'purseButton' and method 'onClick'");
        target.purseButton = (CheckBox) finder.castView(view, R.id.purse_button, "field 'purseButton'");
        view.setOnClickListener(new PurseClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTitleView'");
        target.mTitleView = (TitleView) finder.castView(view, R.id.title_text, "field 'mTitleView'");
        // The confirm button and the phone text have no field, so they are only looked up to
        // attach a listener, with no cast.
        view = (View) finder.findRequiredView(source, R.id.button_pay_sure, "method 'onClick'");
        view.setOnClickListener(new PaySureClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.text_pay_phone, "method 'onClick'");
        view.setOnClickListener(new PayPhoneClickListener(target));
    }

    @Override
    public void unbind(T target) {
        target.totalAmount = null;
        target.tv_order_goods_name = null;
        target.tv_order_goods_price = null;
        target.tv_order_goods_number = null;
        target.weixinButton = null;
        target.alipayButton = null;
        target.purseButton = null;
        target.mTitleView = null;
    }
}
