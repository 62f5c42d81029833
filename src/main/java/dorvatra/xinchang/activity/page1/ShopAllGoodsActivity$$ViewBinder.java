/*
 * Looks up the goods list and refresh view of a ShopAllGoodsActivity by id and stores them in its
 * bound fields, then clears those fields again on unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class ShopAllGoodsActivity$$ViewBinder<T extends ShopAllGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so both views must exist in the layout; the
    // quoted field text names the field in that error.
    view = finder.findRequiredView(source, R.id.list_goodsSale, "field 'listGoodsSale'");
    target.listGoodsSale = finder.castView(view, R.id.list_goodsSale, "field 'listGoodsSale'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.listGoodsSale = null;
    target.mXRefreshView = null;
  }
}
