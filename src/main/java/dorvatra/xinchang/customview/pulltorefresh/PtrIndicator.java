package dorvatra.xinchang.customview.pulltorefresh;

/**
 * 下拉位置信息, 随 PtrUIHandler.onUIPositionChange 传递
 */
public class PtrIndicator {
}
