/*
 * Holds user values such as nickName, telphone, integral and userImage behind getters; only
 * nickName and userImage have setters, so the int fields otherwise read 0 and the strings null.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime derives one from the class shape, so changing
 * members breaks reading earlier serialized instances.
 */
public class LoginUserInfo implements Serializable {

    private int id;
    private String integral;
    private String nickName;
    private String pad;
    private String telphone;
    private int userClassId;
    private String userImage;

    public int getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPad() {
        return pad;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getUserClassId() {
        return userClassId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
