/*
 * Read-only search result holding a title, introduction, image path and add time, all as strings
 * filled from outside.
 */
package dorvatra.xinchang.model;

public class AppUserCountryManSerachVo {

    private String addTime;
    private String imagePath;
    private String introduction;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTitle() {
        return title;
    }
}
