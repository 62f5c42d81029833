/*
 * Binds the circle message activity's six view fields to views found by id in the given source,
 * and clears them again. bind finds each view with findRequiredView and casts it to the field's
 * type. unbind sets the same fields back to null, so the activity no longer holds the views.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

public class CirCleMessageActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page3.CirCleMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is given a description naming the target field. ButterKnife uses that
   * text in its error when the id is missing or the view has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_circle_msg, "field 'listCircleMsg'");
    target.listCircleMsg = (ListView) finder.castView(view, R.id.list_circle_msg, "field 'listCircleMsg'");
    view = finder.findRequiredView(source, R.id.xrefresh_view, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xrefresh_view, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.linear_layout_nothing_notice, "field 'linear_layout_nothing_notice'");
    target.linear_layout_nothing_notice = (LinearLayout) finder.castView(view, R.id.linear_layout_nothing_notice, "field 'linear_layout_nothing_notice'");
    view = finder.findRequiredView(source, R.id.tv_nothing_notice, "field 'tv_nothing_notice'");
    target.tv_nothing_notice = (TextView) finder.castView(view, R.id.tv_nothing_notice, "field 'tv_nothing_notice'");
  }

  /**
   * Sets to null exactly the fields bind filled in.
   */
  @Override
  public void unbind(T target) {
    target.listCircleMsg = null;
    target.mXRefreshView = null;
    target.ib_back = null;
    target.btn_right = null;
    target.linear_layout_nothing_notice = null;
    target.tv_nothing_notice = null;
  }
}
