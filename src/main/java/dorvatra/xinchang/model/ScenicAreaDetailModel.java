/*
 * Read-only detail record: describe, title, telphone, imagePath and publishTime strings, greatNum
 * and visitNum ints, and la and lo doubles.
 */
package dorvatra.xinchang.model;

public class ScenicAreaDetailModel {

    private String describe;
    private int greatNum;
    private String imagePath;
    /**
     * la and lo are primitive doubles, so an unset value reads 0.0 rather than null and cannot be
     * told apart from a real zero.
     */
    private double la;
    private double lo;
    private String publishTime;
    private String telphone;
    private String title;
    private int visitNum;

    public String getDescribe() {
        return describe;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitNum() {
        return visitNum;
    }
}
