/*
 * Read-only detail record of shop strings such as shopName, shopAddress, shopPhone and opening
 * times, count and state ints, and la and lo doubles. Many number-like values, including distance,
 * grade, greatNum and lookNum, are kept as text.
 */
package dorvatra.xinchang.model;

public class ShopDetailModel {

    private int count;
    private String distance;
    private String grade;
    private String greatNum;
    /**
     * Primitive doubles, so missing values read 0.0 and look the same as a real zero.
     */
    private double la;
    private double lo;
    private String lookNum;
    private String nickName;
    /**
     * Opening times and openState are raw strings; nothing here parses them or checks them against
     * each other.
     */
    private String openEndTime;
    private String openStartTime;
    private String openState;
    private String shopAddress;
    private String shopName;
    private String shopPhone;
    private int state;
    private String userId;

    public int getCount() {
        return count;
    }

    public String getDistance() {
        return distance;
    }

    public String getGrade() {
        return grade;
    }

    public String getGreatNum() {
        return greatNum;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public String getOpenState() {
        return openState;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }
}
