/*
 * Binds PayManageActivity's two menu entries by id into its fields and clears them on unbind. Both
 * views are cast to TextView, matching the field type, even though their ids and names start with
 * btn. A missing id makes bind fail.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class PayManageActivity$$ViewBinder<T extends PayManageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_modify_pay_pwd, "field 'btnModifyPayPwd'");
        target.btnModifyPayPwd = finder.castView(view, R.id.btn_modify_pay_pwd, "field 'btnModifyPayPwd'");
        view = finder.findRequiredView(source, R.id.btn_find_pay_pwd, "field 'btnFindPayPwd'");
        target.btnFindPayPwd = finder.castView(view, R.id.btn_find_pay_pwd, "field 'btnFindPayPwd'");
    }

    @Override
    public void unbind(T target) {
        // Only these two fields are set by bind, so nulling both fully releases the views.
        target.btnModifyPayPwd = null;
        target.btnFindPayPwd = null;
    }
}
