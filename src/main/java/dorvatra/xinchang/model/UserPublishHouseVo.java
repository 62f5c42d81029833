/*
 * Read-only record with houseId, isTop and state as ints and addTime and title as text; nothing is
 * interpreted here, and unfilled ints read 0.
 */
package dorvatra.xinchang.model;

public class UserPublishHouseVo {

    private String addTime;
    private int houseId;
    private int isTop;
    private int state;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
