/*
 * Connects CountryStyleCelebrityContentActivity to its layout. bind looks up the name text, the
 * introduction text and the modify view by id as required views, and casts each into the target
 * field of the same name. unbind sets those three fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CountryStyleCelebrityContentActivity$$ViewBinder<T extends CountryStyleCelebrityContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.celebrity_name, "field 'celebrityName'");
    target.celebrityName = finder.castView(view, R.id.celebrity_name, "field 'celebrityName'");
    view = finder.findRequiredView(source, R.id.celebrity_introduce, "field 'celebrityIntroduce'");
    target.celebrityIntroduce = finder.castView(view, R.id.celebrity_introduce, "field 'celebrityIntroduce'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = finder.castView(view, R.id.modify, "field 'modify'");
  }

  @Override public void unbind(T target) {
    target.celebrityName = null;
    target.celebrityIntroduce = null;
    target.modify = null;
  }
}
