/*
 * Read-only goods detail that carries shop fields alongside goods text and prices, a float grade,
 * goodsCount and greatNum ints, la and lo doubles, and a ShopPhotoModel list. Prices stay as
 * strings while grade is numeric.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class ShopGoodDetialModel {

    /**
     * commentNum is a String here but an int in ShopSeckillDetailModel, so code shared between the
     * two must convert one side.
     */
    private String commentNum;
    private int goodsCount;
    private String goodsInfo;
    private String goodsName;
    /**
     * A float, whereas SeckillCommentModel and ShopCommentModel keep grade as a String.
     */
    private float grade;
    private int greatNum;
    private String groupBiref;
    private String groupPackage;
    private String groupPrice;
    private String id;
    private double la;
    private double lo;
    private List<ShopPhotoModel> photoList;
    private String shopAddress;
    private String shopId;
    private String shopName;
    private String shopPhone;
    private String shopPrice;

    public String getCommentNum() {
        return commentNum;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getGrade() {
        return grade;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public String getGroupBiref() {
        return groupBiref;
    }

    public String getGroupPackage() {
        return groupPackage;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getId() {
        return id;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    /**
     * Returns the stored list, not a copy, and null when unset.
     */
    public List<ShopPhotoModel> getPhotoList() {
        return photoList;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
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
}
