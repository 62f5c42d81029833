/*
 * Binds the views of HouseListActivity for ButterKnife: bind looks up six required views by id in
 * the source, casts each one to the type of the matching field and stores it in the target, and
 * unbind sets those same six fields back to null. bind must run before the activity reads any of
 * these fields.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;

public class HouseListActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.HouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.grid_house_type, "field 'gridHouseType'");
    target.gridHouseType = finder.castView(view, R.id.grid_house_type, "field 'gridHouseType'");
    view = finder.findRequiredView(source, R.id.list_house_referrer, "field 'listHouseReferrer'");
    target.listHouseReferrer = finder.castView(view, R.id.list_house_referrer, "field 'listHouseReferrer'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields only drops the activity's references to the views; listeners the
    // activity set on them stay attached.
    target.btnBack = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.gridHouseType = null;
    target.listHouseReferrer = null;
    target.textTitle = null;
  }
}
