/*
 * Connects the list view and the title view of MyReleaseOldActivity through ButterKnife. bind
 * looks up both by id and casts them to the field types, and unbind sets both fields back to null.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class MyReleaseOldActivity$$ViewBinder<T extends MyReleaseOldActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup fail with an error naming the quoted
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.release_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.release_listView, "field 'listView'");
    View view1 = (View) finder.findRequiredView(source, R.id.title_text, "field 'title'");
    target.title = (TitleView) finder.castView(view1, R.id.title_text, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}
