/*
 * Connects each view field of CollectionResumeActivity to the view with the matching id in the
 * given source, and later clears those fields again. bind looks up every id with findRequiredView,
 * which fails with the quoted field description when the view is absent. castView then converts
 * the view to the field's declared type, so the layout must contain all eighteen ids before bind
 * is called. unbind sets the same eighteen fields back to null so the activity no longer holds its
 * views.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * The type parameter lets the same binder fill any subclass of CollectionResumeActivity, since it
 * only touches fields declared there.
 */
public class CollectionResumeActivity$$ViewBinder<T extends CollectionResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps: find the view by id in source, then cast it to
   * the field's type and store it on target. The string argument only labels the field in the
   * error raised when either step fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between each find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.text_job_title, "field 'textJobTitle'");
    target.textJobTitle = finder.castView(view, R.id.text_job_title, "field 'textJobTitle'");
    view = finder.findRequiredView(source, R.id.text_job_time, "field 'textJobTime'");
    target.textJobTime = finder.castView(view, R.id.text_job_time, "field 'textJobTime'");
    view = finder.findRequiredView(source, R.id.text_job_name, "field 'textJobName'");
    target.textJobName = finder.castView(view, R.id.text_job_name, "field 'textJobName'");
    view = finder.findRequiredView(source, R.id.text_job_sex, "field 'textJobSex'");
    target.textJobSex = finder.castView(view, R.id.text_job_sex, "field 'textJobSex'");
    view = finder.findRequiredView(source, R.id.text_job_experience, "field 'textJobExperience'");
    target.textJobExperience = finder.castView(view, R.id.text_job_experience, "field 'textJobExperience'");
    view = finder.findRequiredView(source, R.id.text_job_money, "field 'textJobMoney'");
    target.textJobMoney = finder.castView(view, R.id.text_job_money, "field 'textJobMoney'");
    view = finder.findRequiredView(source, R.id.text_job_birth, "field 'textJobBirth'");
    target.textJobBirth = finder.castView(view, R.id.text_job_birth, "field 'textJobBirth'");
    view = finder.findRequiredView(source, R.id.text_job_area, "field 'textJobArea'");
    target.textJobArea = finder.castView(view, R.id.text_job_area, "field 'textJobArea'");
    view = finder.findRequiredView(source, R.id.text_job_phone, "field 'textJobPhone'");
    target.textJobPhone = finder.castView(view, R.id.text_job_phone, "field 'textJobPhone'");
    view = finder.findRequiredView(source, R.id.text_job_description, "field 'textJobDescription'");
    target.textJobDescription = finder.castView(view, R.id.text_job_description, "field 'textJobDescription'");
    view = finder.findRequiredView(source, R.id.text_job_detail_name, "field 'textJobDetailName'");
    target.textJobDetailName = finder.castView(view, R.id.text_job_detail_name, "field 'textJobDetailName'");
    view = finder.findRequiredView(source, R.id.text_job_detail_phone, "field 'textJobDetailPhone'");
    target.textJobDetailPhone = finder.castView(view, R.id.text_job_detail_phone, "field 'textJobDetailPhone'");
    view = finder.findRequiredView(source, R.id.btn_job_message, "field 'btnJobMessage'");
    target.btnJobMessage = finder.castView(view, R.id.btn_job_message, "field 'btnJobMessage'");
    view = finder.findRequiredView(source, R.id.btn_job_phone, "field 'btnJobPhone'");
    target.btnJobPhone = finder.castView(view, R.id.btn_job_phone, "field 'btnJobPhone'");
    // These last three views are the ones the activity toggles when loading fails: the no-network
    // layout is shown, and the scroll view and bottom bar are hidden.
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.scrollView_collect_resume, "field 'scrollView_collect_resume'");
    target.scrollView_collect_resume = finder.castView(view, R.id.scrollView_collect_resume, "field 'scrollView_collect_resume'");
    view = finder.findRequiredView(source, R.id.linear_layout_collectresume_bottom, "field 'linear_layout_collectresume_bottom'");
    target.linear_layout_collectresume_bottom = finder.castView(view, R.id.linear_layout_collectresume_bottom, "field 'linear_layout_collectresume_bottom'");
  }

  /**
   * Clears the fields in the same order as bind. After this the activity's view fields are null,
   * so code that touches them must not run until bind is called again.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.textJobTitle = null;
    target.textJobTime = null;
    target.textJobName = null;
    target.textJobSex = null;
    target.textJobExperience = null;
    target.textJobMoney = null;
    target.textJobBirth = null;
    target.textJobArea = null;
    target.textJobPhone = null;
    target.textJobDescription = null;
    target.textJobDetailName = null;
    target.textJobDetailPhone = null;
    target.btnJobMessage = null;
    target.btnJobPhone = null;
    target.nonetwork_layout = null;
    target.scrollView_collect_resume = null;
    target.linear_layout_collectresume_bottom = null;
  }
}
