/*
 * Binds the six views of CompleteCommentActivity's layout to the activity's fields, and clears
 * them again. bind looks up each view by id in the source through the ButterKnife finder, which
 * requires the view to exist, and casts it to the field's type. The quoted field name only labels
 * the error raised when a lookup or cast fails. unbind nulls the same six fields so that the
 * activity no longer holds the views.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class CompleteCommentActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.CompleteCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed at once by the cast that
    // stores it in the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.list_comment, "field 'listComment'");
    target.listComment = finder.castView(view, R.id.list_comment, "field 'listComment'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.title_comment, "field 'titleComment'");
    target.titleComment = finder.castView(view, R.id.title_comment, "field 'titleComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.text_send, "field 'textSend'");
    target.textSend = finder.castView(view, R.id.text_send, "field 'textSend'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    target.detailBottomLayout = finder.castView(view, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this, any access to these fields reads null until bind runs again.
    target.listComment = null;
    target.xRefreshView = null;
    target.titleComment = null;
    target.etComment = null;
    target.textSend = null;
    target.detailBottomLayout = null;
  }
}
