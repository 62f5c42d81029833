/*
 * Connects the search screen's four view fields to the views with the matching ids when bind runs,
 * and sets them back to null in unbind. Each lookup goes through findRequiredView and then
 * castView, so a missing view or a view of another type fails with the quoted field name in the
 * message.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CircleFindMeSearchActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page3.CircleFindMeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for all four lookups, and each value is cast into its field before the
    // next lookup replaces it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = (View) finder.findRequiredView(source, R.id.listShopSearch, "field 'listShopSearch'");
    target.listShopSearch = (ListView) finder.castView(view, R.id.listShopSearch, "field 'listShopSearch'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.editSearch = null;
    target.btnSend = null;
    target.listShopSearch = null;
  }
}
