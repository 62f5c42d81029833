/*
 * Read-only account summary with birthday, nickName, telphone, userImage and userMoney as text and
 * integral, the three Nmu counts, unreadMessageNum and userClassId as ints.
 */
package dorvatra.xinchang.model;

public class UserInfo {

    private String birthday;
    private int integral;
    private String nickName;
    /**
     * These int counts read 0 when never filled, so 0 cannot be told apart from a missing value.
     */
    private int noCommentNmu;
    private int noPayNmu;
    private int noUseNmu;
    private String telphone;
    private int unreadMessageNum;
    private int userClassId;
    private String userImage;
    /**
     * userMoney is text, so no rounding or arithmetic happens in this class.
     */
    private String userMoney;

    public String getBirthday() {
        return birthday;
    }

    public int getIntegral() {
        return integral;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNoCommentNmu() {
        return noCommentNmu;
    }

    public int getNoPayNmu() {
        return noPayNmu;
    }

    public int getNoUseNmu() {
        return noUseNmu;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public int getUserClassId() {
        return userClassId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserMoney() {
        return userMoney;
    }
}
