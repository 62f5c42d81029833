/*
 * Read-only list row for a nearby user: id, nickname, sex, image, user class id, last login time
 * and distance, all as strings.
 */
package dorvatra.xinchang.model;

public class FindListModel {

    /**
     * Distance is text, so sorting rows by it needs parsing first.
     */
    private String distance;
    private String sId;
    private String id;
    private String lastLoginTime;
    private String nickName;
    private String sex;
    private String userClassId;
    private String userImage;

    public String getDistance() {
        return distance;
    }

    /**
     * Reads the sId field; the lower-case s in the getter name follows the field name.
     */
    public String getsId() {
        return sId;
    }

    public String getId() {
        return id;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserClassId() {
        return userClassId;
    }

    public String getUserImage() {
        return userImage;
    }
}
