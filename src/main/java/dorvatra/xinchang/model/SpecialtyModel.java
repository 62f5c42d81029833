/*
 * Read-only record with text fields addTime, biref, imagePath and title and int fields
 * commentCount, greatNum, readNum and specialtyId. Unfilled ints read 0 and strings null, and
 * addTime stays unparsed text.
 */
package dorvatra.xinchang.model;

public class SpecialtyModel {

    private String addTime;
    private String biref;
    private int commentCount;
    private int greatNum;
    private String imagePath;
    private int readNum;
    private int specialtyId;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getBiref() {
        return biref;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getSpecialtyId() {
        return specialtyId;
    }

    public String getTitle() {
        return title;
    }
}
