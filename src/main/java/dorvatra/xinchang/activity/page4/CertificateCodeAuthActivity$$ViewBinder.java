/*
 * Connects CertificateCodeAuthActivity's ten view fields to views in its layout. bind looks each
 * id up in the source through the Finder and casts the view to the field's type, and unbind nulls
 * the same ten fields so the activity no longer holds its views. bind must run before any of these
 * fields is used, and every id must exist in the layout that is bound.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;

public class CertificateCodeAuthActivity$$ViewBinder<T extends CertificateCodeAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_code1, "field 'tvCode1'");
    target.tvCode1 = finder.castView(view, R.id.tv_code1, "field 'tvCode1'");
    view = finder.findRequiredView(source, R.id.tv_code2, "field 'tvCode2'");
    target.tvCode2 = finder.castView(view, R.id.tv_code2, "field 'tvCode2'");
    view = finder.findRequiredView(source, R.id.tv_code3, "field 'tvCode3'");
    target.tvCode3 = finder.castView(view, R.id.tv_code3, "field 'tvCode3'");
    view = finder.findRequiredView(source, R.id.tv_code4, "field 'tvCode4'");
    target.tvCode4 = finder.castView(view, R.id.tv_code4, "field 'tvCode4'");
    view = finder.findRequiredView(source, R.id.tv_code5, "field 'tvCode5'");
    target.tvCode5 = finder.castView(view, R.id.tv_code5, "field 'tvCode5'");
    view = finder.findRequiredView(source, R.id.tv_code6, "field 'tvCode6'");
    target.tvCode6 = finder.castView(view, R.id.tv_code6, "field 'tvCode6'");
    // The layout_code container goes into llEdit; the id and the field name differ, so a rename on
    // either side must keep this pair and the annotation in step.
    view = finder.findRequiredView(source, R.id.layout_code, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.layout_code, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = finder.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set; a field added to bind needs a matching null here.
    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.tvCode4 = null;
    target.tvCode5 = null;
    target.tvCode6 = null;
    target.llEdit = null;
    target.keyboardView = null;
    target.title = null;
    target.tvTitleInfo = null;
  }
}
