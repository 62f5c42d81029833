/*
 * Finds the three clickable LinearLayout rows of MyRecruitActivity in the source and stores them
 * in the activity's fields; unbind clears those fields again.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class MyRecruitActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.MyRecruitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the source has no view with this id, and castView raises
    // one if the view is not a LinearLayout, so all three ids must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.my_recruitment_information, "field 'myRecruitment'");
    target.myRecruitment = (LinearLayout) finder.castView(view, R.id.my_recruitment_information, "field 'myRecruitment'");
    view = (View) finder.findRequiredView(source, R.id.collection_resume, "field 'collectionResume'");
    target.collectionResume = (LinearLayout) finder.castView(view, R.id.collection_resume, "field 'collectionResume'");
    view = (View) finder.findRequiredView(source, R.id.layout_lookat_job_seeking, "field 'layoutLookatJobSeeking'");
    target.layoutLookatJobSeeking = (LinearLayout) finder.castView(view, R.id.layout_lookat_job_seeking, "field 'layoutLookatJobSeeking'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views once binding ends.
    target.myRecruitment = null;
    target.collectionResume = null;
    target.layoutLookatJobSeeking = null;
  }
}
