/*
 * Summary row for one of a user's second-hand goods listings, matching AppUserOldCarVo field for
 * field except that the id is oldGoodsId.
 */
package dorvatra.xinchang.model;

public class AppUserOldGoodsVo {

    private String addTime;
    private int isTop;
    private int oldGoodsId;
    private int state;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getOldGoodsId() {
        return oldGoodsId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
