package dorvatra.xinchang.interfaces;

/**
 * 可以像ListView一样使用,例如:
 * <code>
 *    @Override
 *      public int getSwipeLayoutResourceId(int position) {
 *          return R.id.swipelayout;
 *      }
 * </code>
 * 每一个子项的内容可以有多个SwipeLayout，但是他们的resourceId必须是一样的，id资源的
 * 返回应该有修改
 */

public interface SwipeAdapterInterface {

    /**
     * Every SwipeLayout inside one item must use the same resource id returned here.
     */
    int getSwipeLayoutResourceId(int position);
}
