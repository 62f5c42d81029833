/*
 * Read-only record of title, price, contact, description and time strings, an int isTop and a
 * ShopPhotoModel photo list; with no setters, the strings and the list read null and isTop 0 by
 * default.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class OldGoodsDetialInfoVo {

    private String addTime;
    private String areaName;
    private String contact;
    private String contactPhone;
    private String goodsDesc;
    private int isTop;
    private String oldGoodsId;
    private List<ShopPhotoModel> photoList;
    private String price;
    private String thumbImg;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getOldGoodsId() {
        return oldGoodsId;
    }

    /**
     * Hands out the stored list itself, so caller edits change this object; null if never set.
     */
    public List<ShopPhotoModel> getPhotoList() {
        return photoList;
    }

    public String getPrice() {
        return price;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTitle() {
        return title;
    }
}
