/*
 * Receives a PtrFrameLayout's phases (reset, prepare, begin, complete) plus position changes with
 * touch state, a status byte and a PtrIndicator.
 */
package dorvatra.xinchang.customview.pulltorefresh;

public interface PtrUIHandler {

    public void onUIReset(PtrFrameLayout frame);

    public void onUIRefreshPrepare(PtrFrameLayout frame);

    public void onUIRefreshBegin(PtrFrameLayout frame);

    public void onUIRefreshComplete(PtrFrameLayout frame);

    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
