/*
 * Binds the two buttons and the title text of the release-result screen. Both buttons send their
 * clicks to the activity's onClick.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dorvatra.xinchang.R;

public class FreeReleaseActivity$$ViewBinder<T extends FreeReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because a missing view would break both
    // of them.
    view = finder.findRequiredView(source, R.id.release, "field 'release' and method 'onClick'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_pay, "field 'releasePay' and method 'onClick'");
    target.releasePay = finder.castView(view, R.id.release_pay, "field 'releasePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view gets no listener; the activity only sets its text.
    view = finder.findRequiredView(source, R.id.tv_release_title, "field 'tv_release_title'");
    target.tv_release_title = finder.castView(view, R.id.tv_release_title, "field 'tv_release_title'");
  }

  @Override public void unbind(T target) {
    target.release = null;
    target.releasePay = null;
    target.tv_release_title = null;
  }
}
