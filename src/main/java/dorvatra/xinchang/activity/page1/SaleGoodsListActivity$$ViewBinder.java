/*
 * Binds the views of the sale goods list screen to the activity's fields. bind looks up each id in
 * the source through the ButterKnife finder and casts the view to the field's declared type.
 * unbind clears the same eight fields.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * Called by ButterKnife for SaleGoodsListActivity or a subclass. The generic bound lets it write
 * the package-visible fields directly.
 */
public class SaleGoodsListActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.SaleGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then casts it to the type the target field needs.
    // findRequiredView throws if the id is absent. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.button_city, "field 'buttonCity'");
    target.buttonCity = finder.castView(view, R.id.button_city, "field 'buttonCity'");
    view = finder.findRequiredView(source, R.id.button_sort, "field 'buttonSort'");
    target.buttonSort = finder.castView(view, R.id.button_sort, "field 'buttonSort'");
    view = finder.findRequiredView(source, R.id.button_filter, "field 'buttonFilter'");
    target.buttonFilter = finder.castView(view, R.id.button_filter, "field 'buttonFilter'");
    view = finder.findRequiredView(source, R.id.listSearchResult, "field 'listSearchResult'");
    target.listSearchResult = finder.castView(view, R.id.listSearchResult, "field 'listSearchResult'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the target keeps no reference to those views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.textTitle = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.buttonCity = null;
    target.buttonSort = null;
    target.buttonFilter = null;
    target.listSearchResult = null;
  }
}
