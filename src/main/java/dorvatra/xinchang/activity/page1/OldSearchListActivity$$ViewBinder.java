/*
 * Binds the four views of the old-items search screen into the activity's fields and clears them
 * again. bind finds each id in the source through the finder's required lookup and casts it to the
 * field's type, passing the quoted field name along for the finder's messages. unbind nulls the
 * same four fields, so the activity keeps no view references once unbinding has run.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class OldSearchListActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.OldSearchListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.listShopSearch, "field 'listShopSearch'");
    target.listShopSearch = finder.castView(view, R.id.listShopSearch, "field 'listShopSearch'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.editSearch = null;
    target.btnSend = null;
    target.listShopSearch = null;
  }
}
