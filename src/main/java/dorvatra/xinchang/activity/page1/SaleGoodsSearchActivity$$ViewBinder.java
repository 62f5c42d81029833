/*
 * Copies the four views the search screen needs out of a layout source into the activity's fields,
 * and clears them again. bind finds each id with findRequiredView, whose quoted text names the
 * field in any error, then casts the view to the field's type.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class SaleGoodsSearchActivity$$ViewBinder<T extends SaleGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.listSearchResult, "field 'listSearchResult'");
    target.listSearchResult = finder.castView(view, R.id.listSearchResult, "field 'listSearchResult'");
  }

  /**
   * Nulls the same four fields bind set, so the activity no longer holds its views after release.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.editSearch = null;
    target.btnSend = null;
    target.listSearchResult = null;
  }
}
