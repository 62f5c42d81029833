/*
 * Read-only record pairing a title and an add time with the numeric manId.
 */
package dorvatra.xinchang.model;

public class AppUserCountryManVo {

    private String addTime;
    private int manId;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public int getManId() {
        return manId;
    }

    public String getTitle() {
        return title;
    }
}
