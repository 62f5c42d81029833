/*
 * Connects the seven layout views of JobListActivity to its fields. bind finds each view by id in
 * source through the Butter Knife finder and casts it to the field's declared type. unbind sets
 * the same seven fields back to null, so the activity's fields are usable only between the two
 * calls.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

// Generated code from Butter Knife. Do not modify!
public class JobListActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.JobListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field description, if the id is absent from source,
   * so every id listed here must exist in the inflated layout. The single local view is reused for
   * each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_job, "field 'titleJob'");
    target.titleJob = finder.castView(view, R.id.title_job, "field 'titleJob'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_Back'");
    target.btn_Back = finder.castView(view, R.id.btn_back, "field 'btn_Back'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'text_Title'");
    target.text_Title = finder.castView(view, R.id.textTitle, "field 'text_Title'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_Search'");
    target.btn_Search = finder.castView(view, R.id.btn_search, "field 'btn_Search'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_Send'");
    target.btn_Send = finder.castView(view, R.id.btn_send, "field 'btn_Send'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.titleJob = null;
    target.btn_Back = null;
    target.text_Title = null;
    target.btn_Search = null;
    target.btn_Send = null;
    target.slidingTabs = null;
    target.viewPager = null;
  }
}
