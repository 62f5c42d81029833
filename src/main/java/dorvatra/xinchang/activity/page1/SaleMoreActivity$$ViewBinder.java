/*
 * Binds SaleMoreActivity's listGoodsSale field to the required view list_goodsSale in bind,
 * casting it to the field's type, and sets that field back to null in unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class SaleMoreActivity$$ViewBinder<T extends SaleMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_goodsSale, "field 'listGoodsSale'");
    target.listGoodsSale = finder.castView(view, R.id.list_goodsSale, "field 'listGoodsSale'");
  }

  @Override public void unbind(T target) {
    target.listGoodsSale = null;
  }
}
