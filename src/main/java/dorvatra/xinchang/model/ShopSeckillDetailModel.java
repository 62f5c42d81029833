/*
 * Read-only detail record joining secondBuy name, info, package, price and count with shop
 * address, phone and id, plus startTime, endTime and nowTime strings, int ids and counters, a
 * float grade, la and lo doubles, and a ShopPhotoModel list.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class ShopSeckillDetailModel {

    private int commentNum;
    /**
     * startTime, endTime and nowTime are plain strings; nothing here parses or compares them, so
     * any time arithmetic must parse them first.
     */
    private String endTime;
    private float grade;
    private int greatNum;
    /**
     * id and shopId are ints here, whereas ShopGoodDetialModel keeps both as Strings, so code
     * handling both types must convert.
     */
    private int id;
    private double la;
    private double lo;
    private String nowTime;
    private List<ShopPhotoModel> photoList;
    private String secondBuyBiref;
    private int secondBuyCount;
    private String secondBuyInfo;
    private String secondBuyName;
    private String secondBuyPackage;
    /**
     * Prices are strings while secondBuyCount is an int; comparing secondBuyPrice with shopPrice
     * needs parsing both.
     */
    private String secondBuyPrice;
    private String shopAddress;
    private int shopId;
    private String shopName;
    private String shopPhone;
    private String shopPrice;
    private String startTime;

    public int getCommentNum() {
        return commentNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public float getGrade() {
        return grade;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public int getId() {
        return id;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public String getNowTime() {
        return nowTime;
    }

    /**
     * Returns the live list, not a copy, or null when never set.
     */
    public List<ShopPhotoModel> getPhotoList() {
        return photoList;
    }

    public String getSecondBuyBiref() {
        return secondBuyBiref;
    }

    public int getSecondBuyCount() {
        return secondBuyCount;
    }

    public String getSecondBuyInfo() {
        return secondBuyInfo;
    }

    public String getSecondBuyName() {
        return secondBuyName;
    }

    public String getSecondBuyPackage() {
        return secondBuyPackage;
    }

    public String getSecondBuyPrice() {
        return secondBuyPrice;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getStartTime() {
        return startTime;
    }
}
