/*
 * Binds the select screen's list (id common_listView) into mListView, throwing with the quoted
 * field name if the layout lacks it, and nulls the field again on unbind.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class FriendFindScreenSelectActivity$$ViewBinder<T extends FriendFindScreenSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.common_listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
