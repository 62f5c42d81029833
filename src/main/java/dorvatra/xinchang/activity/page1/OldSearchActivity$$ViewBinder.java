/*
 * Wires the views of OldSearchActivity's layout into its fields and releases them again. bind
 * looks up each of ten ids in source, casts the found view to the field's declared type and
 * assigns it; unbind nulls the same ten fields. bind must run before the activity touches any of
 * these fields, and after unbind they are null again.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;

/**
 * Generic over OldSearchActivity and its subclasses, so the same binder fills the package-visible
 * fields of any of them.
 */
public class OldSearchActivity$$ViewBinder<T extends OldSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so an id missing from source makes ButterKnife fail
   * with the quoted field description instead of leaving a null field. The list field is taken
   * from the list_job_result id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.list_job_result, "field 'listOldResult'");
    target.listOldResult = finder.castView(view, R.id.list_job_result, "field 'listOldResult'");
    view = finder.findRequiredView(source, R.id.button_city, "field 'buttonCity'");
    target.buttonCity = finder.castView(view, R.id.button_city, "field 'buttonCity'");
    view = finder.findRequiredView(source, R.id.button_sort, "field 'buttonSort'");
    target.buttonSort = finder.castView(view, R.id.button_sort, "field 'buttonSort'");
    view = finder.findRequiredView(source, R.id.button_filter, "field 'buttonFilter'");
    target.buttonFilter = finder.castView(view, R.id.button_filter, "field 'buttonFilter'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * once unbound.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.listOldResult = null;
    target.buttonCity = null;
    target.buttonSort = null;
    target.buttonFilter = null;
    target.textTitle = null;
    target.xRefreshView = null;
    target.empty_layout = null;
  }
}
