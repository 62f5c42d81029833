/*
 * Connects the view fields of MyRecruitReleaseEditorActivity to its inflated layout by resource
 * id, and later clears them. bind looks up each id in the source through the Finder, casts the
 * view to the field's declared type and assigns it. unbind sets the same sixteen fields back to
 * null. The quoted field names are passed to the Finder for its error messages.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

/**
 * T accepts the activity or any subclass. Its bound fields must not be private, because they are
 * assigned directly below from the same package.
 */
public class MyRecruitReleaseEditorActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyRecruitReleaseEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView, so a layout that lacks any of these ids fails with an exception instead
   * of leaving a field null. castView fails in the same way when a view is not of the field's
   * type. Each lookup is independent, so the order of the pairs does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_editor_position, "field 'releaseEditorPosition'");
    target.releaseEditorPosition = finder.castView(view, R.id.release_editor_position, "field 'releaseEditorPosition'");
    view = finder.findRequiredView(source, R.id.release_editor_salary, "field 'releaseEditorSalary'");
    target.releaseEditorSalary = finder.castView(view, R.id.release_editor_salary, "field 'releaseEditorSalary'");
    view = finder.findRequiredView(source, R.id.release_editor_sexual, "field 'releaseEditorSexual'");
    target.releaseEditorSexual = finder.castView(view, R.id.release_editor_sexual, "field 'releaseEditorSexual'");
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    view = finder.findRequiredView(source, R.id.release_pay, "field 'releasePay'");
    target.releasePay = finder.castView(view, R.id.release_pay, "field 'releasePay'");
    view = finder.findRequiredView(source, R.id.layout_bottom_release, "field 'layoutBottomRelease'");
    target.layoutBottomRelease = finder.castView(view, R.id.layout_bottom_release, "field 'layoutBottomRelease'");
    view = finder.findRequiredView(source, R.id.text_job_recruit_confirm_modify, "field 'textJobRecruitConfirmModify'");
    target.textJobRecruitConfirmModify = finder.castView(view, R.id.text_job_recruit_confirm_modify, "field 'textJobRecruitConfirmModify'");
    view = finder.findRequiredView(source, R.id.edit_job_title, "field 'editJobTitle'");
    target.editJobTitle = finder.castView(view, R.id.edit_job_title, "field 'editJobTitle'");
    view = finder.findRequiredView(source, R.id.edit_job_nums, "field 'editJobNums'");
    target.editJobNums = finder.castView(view, R.id.edit_job_nums, "field 'editJobNums'");
    view = finder.findRequiredView(source, R.id.edit_job_des, "field 'editJobDes'");
    target.editJobDes = finder.castView(view, R.id.edit_job_des, "field 'editJobDes'");
    view = finder.findRequiredView(source, R.id.edit_job_commpany_name, "field 'editJobCommpanyName'");
    target.editJobCommpanyName = finder.castView(view, R.id.edit_job_commpany_name, "field 'editJobCommpanyName'");
    view = finder.findRequiredView(source, R.id.edit_job_address, "field 'editJobAddress'");
    target.editJobAddress = finder.castView(view, R.id.edit_job_address, "field 'editJobAddress'");
    view = finder.findRequiredView(source, R.id.edit_job_contacts, "field 'editJobContacts'");
    target.editJobContacts = finder.castView(view, R.id.edit_job_contacts, "field 'editJobContacts'");
    view = finder.findRequiredView(source, R.id.edit_job_telphone, "field 'editJobTelphone'");
    target.editJobTelphone = finder.castView(view, R.id.edit_job_telphone, "field 'editJobTelphone'");
    view = finder.findRequiredView(source, R.id.tv_add_area, "field 'tv_add_area'");
    target.tv_add_area = finder.castView(view, R.id.tv_add_area, "field 'tv_add_area'");
    // Here the id and the field name differ: the view with id iv_house_editor_back is assigned to
    // iv_back.
    view = finder.findRequiredView(source, R.id.iv_house_editor_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_house_editor_back, "field 'iv_back'");
  }

  /**
   * Nulls every field that bind sets, so the activity stops holding views after unbinding. When a
   * field is added to or removed from bind, this list must change to match.
   */
  @Override
  public void unbind(T target) {
    target.releaseEditorPosition = null;
    target.releaseEditorSalary = null;
    target.releaseEditorSexual = null;
    target.release = null;
    target.releasePay = null;
    target.layoutBottomRelease = null;
    target.textJobRecruitConfirmModify = null;
    target.editJobTitle = null;
    target.editJobNums = null;
    target.editJobDes = null;
    target.editJobCommpanyName = null;
    target.editJobAddress = null;
    target.editJobContacts = null;
    target.editJobTelphone = null;
    target.tv_add_area = null;
    target.iv_back = null;
  }
}
