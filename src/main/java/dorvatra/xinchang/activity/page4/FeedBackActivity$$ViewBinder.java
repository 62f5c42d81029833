/*
 * Wires the five views of the feedback screen into FeedBackActivity's fields and releases them.
 * bind finds each id in the source and casts it to the declared field type, with the title id
 * landing in titleView. unbind sets all five fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class FeedBackActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page4.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field rather than the id, so a missing title view is
    // reported as titleView.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btn_feedback_commit'");
    target.btn_feedback_commit = finder.castView(view, R.id.btn_feedback_commit, "field 'btn_feedback_commit'");
    view = finder.findRequiredView(source, R.id.ed_input_content, "field 'ed_input_content'");
    target.ed_input_content = finder.castView(view, R.id.ed_input_content, "field 'ed_input_content'");
    view = finder.findRequiredView(source, R.id.tv_feedback_name, "field 'tv_feedback_name'");
    target.tv_feedback_name = finder.castView(view, R.id.tv_feedback_name, "field 'tv_feedback_name'");
    view = finder.findRequiredView(source, R.id.tv_text_lenght, "field 'tv_text_lenght'");
    target.tv_text_lenght = finder.castView(view, R.id.tv_text_lenght, "field 'tv_text_lenght'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field here lets the activity drop its views; keep this list in step
    // with bind.
    target.titleView = null;
    target.btn_feedback_commit = null;
    target.ed_input_content = null;
    target.tv_feedback_name = null;
    target.tv_text_lenght = null;
  }
}
