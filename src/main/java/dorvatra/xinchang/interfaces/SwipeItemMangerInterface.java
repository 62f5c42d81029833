/*
 * Contract for tracking which swipe-layout items in a list are open. It lets callers switch the
 * SwipeItemMangerImpl.Mode, open or close items by position, and close every open layout except
 * one.
 */
package dorvatra.xinchang.interfaces;

import java.util.List;

import dorvatra.xinchang.customview.SwipeLayout;
import dorvatra.xinchang.impl.SwipeItemMangerImpl;

/**
 * SwipeLayout View Manager
 */

public interface SwipeItemMangerInterface {

    /**
     * 改变mode的状态
     * @param mode
     */
    public  void  setMode(SwipeItemMangerImpl.Mode mode);

    public SwipeItemMangerImpl.Mode  getMode();

    /**
     * 打开指定的位子的Item
     * @param position
     */
    public void  openItem(int position);

    /**
     * 关闭指定的位子的Item
     * @param position
     */
    public void  closeItem(int position);

    /**
     * 关闭所有的item除了这个item
     */

    public void closeAllExcept(SwipeLayout layout);

    /**
     * Open state is exposed in two forms: as item positions here, and as the SwipeLayout views
     * themselves below.
     */
    public  List<Integer> getOpenItems();

    public List<SwipeLayout> getOpenLayouts();

    public void removeShownLayouts(SwipeLayout layout);

    public boolean isOpen(int position);
}
