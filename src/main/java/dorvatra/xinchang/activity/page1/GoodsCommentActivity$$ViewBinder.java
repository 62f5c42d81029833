/*
 * Looks up the comment list, confirm button and refresh view of GoodsCommentActivity by resource
 * id and stores them in that activity's package-private fields. bind goes through
 * findRequiredView, so a missing view stops binding, and unbind nulls the same three fields so the
 * views can be released.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife puts in the exception message when the view is
    // absent or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.list_goodsComment, "field 'listGoodsComment'");
    target.listGoodsComment = finder.castView(view, R.id.list_goodsComment, "field 'listGoodsComment'");
    view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'");
    target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.listGoodsComment = null;
    target.buttonSure = null;
    target.mXRefreshView = null;
  }
}
