/*
 * Binds the job search screen's nine views onto the activity's fields and later releases them.
 * bind finds each view by resource id with findRequiredView, which insists the view exists in the
 * layout. It then casts the view to the type the field is declared with. unbind sets the same nine
 * fields back to null, so the activity keeps no references to views after unbinding.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class JobSearchActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.JobSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the target field, so an error from a missing view or a
   * wrong cast says which binding failed. source is the root the finder searches, such as the
   * activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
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
    view = finder.findRequiredView(source, R.id.list_job_result, "field 'listJobResult'");
    target.listJobResult = finder.castView(view, R.id.list_job_result, "field 'listJobResult'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'text_Title'");
    target.text_Title = finder.castView(view, R.id.textTitle, "field 'text_Title'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.btnSearch = null;
    target.btnSend = null;
    target.buttonCity = null;
    target.buttonSort = null;
    target.buttonFilter = null;
    target.listJobResult = null;
    target.text_Title = null;
    target.empty_layout = null;
  }
}
