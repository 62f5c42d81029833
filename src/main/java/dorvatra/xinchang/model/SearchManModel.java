/*
 * Read-only title, introduction, imagePath and addTime strings with greatNum and readNum ints;
 * with no setters, the strings read null and both counters 0 until assigned.
 */
package dorvatra.xinchang.model;

public class SearchManModel {

    private String addTime;
    private int greatNum;
    private String imagePath;
    private String introduction;
    private int readNum;
    private String title;

    public String getAddTime() {
        return addTime;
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

    public int getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }
}
