/*
 * Binds three required views of SaleSeckillActivity in bind: listView_measure to
 * listView_sale_center, titleView to titleView and XRefreshView to mXRefreshView, each cast to its
 * field's type. unbind sets all three fields back to null. The quoted field name passed with each
 * id is the description ButterKnife reports when a required view is missing.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class SaleSeckillActivity$$ViewBinder<T extends SaleSeckillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_measure, "field 'listView_sale_center'");
    target.listView_sale_center = finder.castView(view, R.id.listView_measure, "field 'listView_sale_center'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.XRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.XRefreshView, "field 'mXRefreshView'");
  }

  @Override public void unbind(T target) {
    target.listView_sale_center = null;
    target.titleView = null;
    target.mXRefreshView = null;
  }
}
