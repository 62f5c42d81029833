/*
 * Connects every view field of the job-details activity to its view in the inflated layout, and
 * later clears those fields. bind looks up each id through the finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same sixteen fields back to
 * null, so the activity stops referring to those views.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

/**
 * The type bound lets the same binder fill the fields of JobDetailsActivity or any subclass, since
 * it only touches fields declared there.
 */
public class JobDetailsActivity$$ViewBinder<T extends JobDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines must run in order: find the
    // view first, then cast it and assign it.
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that point instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.job_titleView, "field 'jobTitleView'");
    // castView converts the found view to the field's type. If the view at this id is not a
    // TitleView, it throws, and the message carries the same field description.
    target.jobTitleView = finder.castView(view, R.id.job_titleView, "field 'jobTitleView'");
    view = finder.findRequiredView(source, R.id.text_job_title, "field 'textJobTitle'");
    target.textJobTitle = finder.castView(view, R.id.text_job_title, "field 'textJobTitle'");
    view = finder.findRequiredView(source, R.id.text_job_time, "field 'textJobTime'");
    target.textJobTime = finder.castView(view, R.id.text_job_time, "field 'textJobTime'");
    view = finder.findRequiredView(source, R.id.text_job_salary, "field 'textJobSalary'");
    target.textJobSalary = finder.castView(view, R.id.text_job_salary, "field 'textJobSalary'");
    view = finder.findRequiredView(source, R.id.text_job_companyName, "field 'textJobCompanyName'");
    target.textJobCompanyName = finder.castView(view, R.id.text_job_companyName, "field 'textJobCompanyName'");
    view = finder.findRequiredView(source, R.id.text_job_addrs, "field 'textJobAddrs'");
    target.textJobAddrs = finder.castView(view, R.id.text_job_addrs, "field 'textJobAddrs'");
    view = finder.findRequiredView(source, R.id.text_job_number, "field 'textJobNumber'");
    target.textJobNumber = finder.castView(view, R.id.text_job_number, "field 'textJobNumber'");
    view = finder.findRequiredView(source, R.id.text_job_detail_name, "field 'textJobDetailName'");
    target.textJobDetailName = finder.castView(view, R.id.text_job_detail_name, "field 'textJobDetailName'");
    view = finder.findRequiredView(source, R.id.text_job_detail_phone, "field 'textJobDetailPhone'");
    target.textJobDetailPhone = finder.castView(view, R.id.text_job_detail_phone, "field 'textJobDetailPhone'");
    view = finder.findRequiredView(source, R.id.btn_job_message, "field 'btnJobMessage'");
    target.btnJobMessage = finder.castView(view, R.id.btn_job_message, "field 'btnJobMessage'");
    view = finder.findRequiredView(source, R.id.btn_job_phone, "field 'btnJobPhone'");
    target.btnJobPhone = finder.castView(view, R.id.btn_job_phone, "field 'btnJobPhone'");
    view = finder.findRequiredView(source, R.id.text_job_descriptions, "field 'textJobDescriptions'");
    target.textJobDescriptions = finder.castView(view, R.id.text_job_descriptions, "field 'textJobDescriptions'");
    view = finder.findRequiredView(source, R.id.text_job_gender, "field 'textJobGender'");
    target.textJobGender = finder.castView(view, R.id.text_job_gender, "field 'textJobGender'");
    view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
    view = finder.findRequiredView(source, R.id.scrollView_job_details, "field 'scrollView_job_details'");
    target.scrollView_job_details = finder.castView(view, R.id.scrollView_job_details, "field 'scrollView_job_details'");
    // The generic R.id.layout is paired with the field layout_bottom. A rename on either the
    // layout side or the field side must keep the two in step.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout_bottom'");
    target.layout_bottom = finder.castView(view, R.id.layout, "field 'layout_bottom'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. This list must stay in step with bind, or a
    // view would stay referenced after unbinding.
    target.jobTitleView = null;
    target.textJobTitle = null;
    target.textJobTime = null;
    target.textJobSalary = null;
    target.textJobCompanyName = null;
    target.textJobAddrs = null;
    target.textJobNumber = null;
    target.textJobDetailName = null;
    target.textJobDetailPhone = null;
    target.btnJobMessage = null;
    target.btnJobPhone = null;
    target.textJobDescriptions = null;
    target.textJobGender = null;
    target.nonetwork_layout = null;
    target.scrollView_job_details = null;
    target.layout_bottom = null;
  }
}
