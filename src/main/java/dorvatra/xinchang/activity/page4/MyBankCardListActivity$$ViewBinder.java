/*
 * Copies three views from the bank card list layout into the activity's fields and clears them
 * again. bind finds each view by id in source and casts it to the field's type before storing it,
 * and unbind sets the same three fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ListViewMeasure;

public class MyBankCardListActivity$$ViewBinder<T extends MyBankCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from source, and castView
    // fails if the view's class doesn't fit the field's type.
    view = finder.findRequiredView(source, R.id.mDepositCardListView, "field 'mDepositCardListView'");
    target.mDepositCardListView = finder.castView(view, R.id.mDepositCardListView, "field 'mDepositCardListView'");
    view = finder.findRequiredView(source, R.id.mCreditCardListView, "field 'mCreditCardListView'");
    target.mCreditCardListView = finder.castView(view, R.id.mCreditCardListView, "field 'mCreditCardListView'");
    view = finder.findRequiredView(source, R.id.btn_add_bankcard, "field 'btnAddBankcard'");
    target.btnAddBankcard = finder.castView(view, R.id.btn_add_bankcard, "field 'btnAddBankcard'");
  }

  /**
   * Nulling the fields drops the activity's hold on its views, so it must not touch them
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mDepositCardListView = null;
    target.mCreditCardListView = null;
    target.btnAddBankcard = null;
  }
}
