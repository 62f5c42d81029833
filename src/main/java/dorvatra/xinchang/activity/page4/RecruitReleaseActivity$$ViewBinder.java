/*
 * Binds the detail screen's views to the fields of a RecruitReleaseActivity and clears them again.
 * bind looks up each view by id in the given source, casts it to the field's declared type and
 * stores it on the target, and unbind sets the same sixteen fields back to null. The two methods
 * must cover the same set of fields, so a field added to one belongs in the other.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class RecruitReleaseActivity$$ViewBinder<T extends RecruitReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id and then casts it to the field's type; the
   * quoted text names the field and appears in the error ButterKnife raises when the view is
   * missing or has the wrong type. Because every lookup is required, a layout without any one of
   * these ids fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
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
    // The edit button is bound to a TextView field, so the view with id modify must be a TextView
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = finder.castView(view, R.id.modify, "field 'modify'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.text_delete, "field 'textDelete'");
    // The field is named text_job_area, unlike the camel-case names of the others, and the
    // description string uses that same name.
    view = finder.findRequiredView(source, R.id.text_job_area, "field 'text_job_area'");
    target.text_job_area = finder.castView(view, R.id.text_job_area, "field 'text_job_area'");
    // The bottom bar is the only view here cast to LinearLayout rather than TextView; the activity
    // hides it as a whole.
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
  }

  /**
   * Nulls every field that bind set, which releases the activity's references to the view tree.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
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
  }
}
