/*
 * Copies the three views that ImageGalleryPageActivity needs from its inflated layout into the
 * activity's fields, casting each to the field's type. bind has to run before those fields are
 * used; unbind drops the same references once the views are no longer needed.
 */
package dorvatra.xinchang.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GalleryViewPager;
import dorvatra.xinchang.customview.TitleView;

public class ImageGalleryPageActivity$$ViewBinder<T extends ImageGalleryPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the error message, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gallery_viewPager, "field 'galleryViewPager'");
    target.galleryViewPager = finder.castView(view, R.id.gallery_viewPager, "field 'galleryViewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.galleryViewPager = null;
    target.mRadioGroup = null;
  }
}
