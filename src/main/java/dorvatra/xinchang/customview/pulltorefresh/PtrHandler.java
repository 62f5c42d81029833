/*
 * Decides from the frame, content and header views whether refreshing may start, and reacts when
 * it begins.
 */
package dorvatra.xinchang.customview.pulltorefresh;

import android.view.View;

public interface PtrHandler {

    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    public void onRefreshBegin(final PtrFrameLayout frame);
}
