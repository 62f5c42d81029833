/*
 * Copies four views from the merchant layout into the activity's fields and clears them again.
 * These are the title bar, the scan area, the voucher code field and the verify button. bind finds
 * each by id in source and casts it to the field's declared type, and unbind nulls the same four
 * fields.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.customview.TitleView;

public class MyBusinessActivity$$ViewBinder<T extends MyBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if an id is absent or its view has the wrong class, and the quoted field name
    // appears in the error.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.layout_scan_code, "field 'layoutScanCode'");
    target.layoutScanCode = finder.castView(view, R.id.layout_scan_code, "field 'layoutScanCode'");
    view = finder.findRequiredView(source, R.id.edit_vertif_code, "field 'editVertifCode'");
    target.editVertifCode = finder.castView(view, R.id.edit_vertif_code, "field 'editVertifCode'");
    view = finder.findRequiredView(source, R.id.btn_vertif_code, "field 'btnVertifCode'");
    target.btnVertifCode = finder.castView(view, R.id.btn_vertif_code, "field 'btnVertifCode'");
  }

  /**
   * The activity must not use these views after this point.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.layoutScanCode = null;
    target.editVertifCode = null;
    target.btnVertifCode = null;
  }
}
