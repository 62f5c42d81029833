/*
 * Summary row for one of a user's used-car listings: id, title, add time as a string, and int top
 * and state flags, all read-only and at default values until assigned.
 */
package dorvatra.xinchang.model;

public class AppUserOldCarVo {

    private String addTime;
    private int isTop;
    private int oldCarId;
    private int state;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getOldCarId() {
        return oldCarId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
