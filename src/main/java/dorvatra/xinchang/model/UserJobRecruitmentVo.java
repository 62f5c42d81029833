/*
 * Read-only record of title and pulishTime text plus int fields count, id, isShow, isTop and
 * state. The flag-like ints are not booleans, their values are not interpreted here, and unfilled
 * ones read 0.
 */
package dorvatra.xinchang.model;

public class UserJobRecruitmentVo {

    private int count;
    private int id;
    private int isShow;
    private int isTop;
    private String pulishTime;
    private int state;
    private String title;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getPulishTime() {
        return pulishTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
