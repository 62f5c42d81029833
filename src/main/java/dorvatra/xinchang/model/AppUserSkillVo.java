/*
 * Serializable, read-only record of one skill offer with the offering user's id, nickname and
 * image, its class, description, address and price, and three int state fields.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class AppUserSkillVo implements Serializable {

    private String address;
    private int agreeState;
    /**
     * buy_Num is a String, so a count read from it has to be parsed before any arithmetic; the
     * getter keeps the underscore in its name.
     */
    private String buy_Num;
    private String className;
    private String describe;
    private int id;
    private String nickName;
    private int paymentState;
    private String price;
    private int state;
    private String userId;
    private String userImage;

    public String getAddress() {
        return address;
    }

    public int getAgreeState() {
        return agreeState;
    }

    public String getBuy_Num() {
        return buy_Num;
    }

    public String getClassName() {
        return className;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public String getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }
}
