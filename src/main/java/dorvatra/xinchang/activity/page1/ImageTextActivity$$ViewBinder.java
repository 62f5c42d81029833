/*
 * Fills ImageTextActivity's title bar and text view from the layout on bind and sets both to null
 * on unbind.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.TitleView;

public class ImageTextActivity$$ViewBinder<T extends ImageTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_text_title, "field 'imageTextTitle'");
    target.imageTextTitle = finder.castView(view, R.id.image_text_title, "field 'imageTextTitle'");
    view = finder.findRequiredView(source, R.id.text_image_text, "field 'textImageText'");
    target.textImageText = finder.castView(view, R.id.text_image_text, "field 'textImageText'");
  }

  @Override
  public void unbind(T target) {
    target.imageTextTitle = null;
    target.textImageText = null;
  }
}
