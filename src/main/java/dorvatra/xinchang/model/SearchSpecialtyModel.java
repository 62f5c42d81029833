/*
 * Read-only title, introduction, contactPhone, imagePath and addTime strings, greatNum and readNum
 * ints, and la and lo.
 */
package dorvatra.xinchang.model;

public class SearchSpecialtyModel {

    private String addTime;
    private String contactPhone;
    private int greatNum;
    private String imagePath;
    private String introduction;
    /**
     * la and lo are Strings here, unlike the double la and lo in ScenicAreaDetailModel, so numeric
     * use requires parsing and they read null, not 0.0, when unset.
     */
    private String la;
    private String lo;
    private int readNum;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLa() {
        return la;
    }

    public String getLo() {
        return lo;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }
}
