/*
 * Connects RecruitDetailsFragment's sixteen view fields to the views of an inflated layout and
 * later clears them. bind looks up each id in source through the ButterKnife Finder, casts the
 * found view to the field's type and stores it on target. unbind sets the same sixteen fields back
 * to null, so the fragment holds no views after its layout is gone. bind must run before the
 * fragment touches any of these fields, and unbind is its reverse step.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class RecruitDetailsFragment$$ViewBinder<T extends RecruitDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an error that names the field from the description string, instead of leaving a null
   * field. castView likewise fails when the view's class does not match the field type, for
   * example if R.id.layout_bottom were not a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is held only until it is cast and stored on
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_job_post, "field 'textJobPost'");
    target.textJobPost = finder.castView(view, R.id.text_job_post, "field 'textJobPost'");
    view = finder.findRequiredView(source, R.id.text_job_month_salary, "field 'textJobMonthSalary'");
    target.textJobMonthSalary = finder.castView(view, R.id.text_job_month_salary, "field 'textJobMonthSalary'");
    view = finder.findRequiredView(source, R.id.text_job_sex, "field 'textJobSex'");
    target.textJobSex = finder.castView(view, R.id.text_job_sex, "field 'textJobSex'");
    view = finder.findRequiredView(source, R.id.text_job_post_nums, "field 'textJobPostNums'");
    target.textJobPostNums = finder.castView(view, R.id.text_job_post_nums, "field 'textJobPostNums'");
    view = finder.findRequiredView(source, R.id.text_job_post_des, "field 'textJobPostDes'");
    target.textJobPostDes = finder.castView(view, R.id.text_job_post_des, "field 'textJobPostDes'");
    view = finder.findRequiredView(source, R.id.text_job_companyName, "field 'textJobCompanyName'");
    target.textJobCompanyName = finder.castView(view, R.id.text_job_companyName, "field 'textJobCompanyName'");
    view = finder.findRequiredView(source, R.id.text_job_address, "field 'textJobAddress'");
    target.textJobAddress = finder.castView(view, R.id.text_job_address, "field 'textJobAddress'");
    view = finder.findRequiredView(source, R.id.text_job_contacts, "field 'textJobContacts'");
    target.textJobContacts = finder.castView(view, R.id.text_job_contacts, "field 'textJobContacts'");
    view = finder.findRequiredView(source, R.id.text_job_tel, "field 'textJobTel'");
    target.textJobTel = finder.castView(view, R.id.text_job_tel, "field 'textJobTel'");
    view = finder.findRequiredView(source, R.id.text_ranking, "field 'textRanking'");
    target.textRanking = finder.castView(view, R.id.text_ranking, "field 'textRanking'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = finder.castView(view, R.id.modify, "field 'modify'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.text_delete, "field 'textDelete'");
    // The description string uses the field's underscore name text_job_area as declared, so an
    // error message names the field exactly.
    view = finder.findRequiredView(source, R.id.text_job_area, "field 'text_job_area'");
    target.text_job_area = finder.castView(view, R.id.text_job_area, "field 'text_job_area'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    // loading_layout is a RelativeLayout; the fragment hides it once the detail request returns,
    // and tests it for null to tell whether the views are still bound.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Clears every field that bind set, in the same order; afterwards the response callbacks in
   * getData see loading_layout as null and return early.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textJobPost = null;
    target.textJobMonthSalary = null;
    target.textJobSex = null;
    target.textJobPostNums = null;
    target.textJobPostDes = null;
    target.textJobCompanyName = null;
    target.textJobAddress = null;
    target.textJobContacts = null;
    target.textJobTel = null;
    target.textRanking = null;
    target.modify = null;
    target.textDelete = null;
    target.text_job_area = null;
    target.layoutBottom = null;
    target.loading_layout = null;
  }
}
