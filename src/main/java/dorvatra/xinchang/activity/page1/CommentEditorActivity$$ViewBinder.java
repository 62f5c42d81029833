/*
 * Binds the six views of the comment editor layout onto CommentEditorActivity's package-visible
 * fields and clears them again. bind looks each id up with findRequiredView, then castView
 * converts the view to the field's declared type; the quoted field name only appears in the error
 * raised when a view is missing or has the wrong type. unbind nulls every field that bind set, so
 * the views must not be used after it runs.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CommentEditorActivity$$ViewBinder<T extends CommentEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned one after another, so a missing id stops binding at that point and leaves
   * the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etShopComment, "field 'etShopComment'");
    target.etShopComment = finder.castView(view, R.id.etShopComment, "field 'etShopComment'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.checkBoxGuest, "field 'checkBoxGuest'");
    target.checkBoxGuest = finder.castView(view, R.id.checkBoxGuest, "field 'checkBoxGuest'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_text_lenght, "field 'tv_text_lenght'");
    target.tv_text_lenght = finder.castView(view, R.id.tv_text_lenght, "field 'tv_text_lenght'");
  }

  @Override public void unbind(T target) {
    target.etShopComment = null;
    target.ratingBar = null;
    target.checkBoxGuest = null;
    target.ib_back = null;
    target.btn_right = null;
    target.tv_text_lenght = null;
  }
}
