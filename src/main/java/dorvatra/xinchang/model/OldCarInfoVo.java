/*
 * Read-only record of title, price, mileage, color, contact and other strings, plus isAuto, isTop
 * and oldCarId ints and a ShopPhotoModel photo list; with no setters, strings and the list read
 * null and the ints 0 until assigned.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class OldCarInfoVo {

    private String addTime;
    private String areaName;
    private String brandModels;
    private String buyYear;
    private String carDesc;
    private String className;
    private String color;
    private String contact;
    private String contactPhone;
    /**
     * isAuto and isTop are primitive ints, so an unset flag reads 0 and cannot be told apart from
     * a stored 0.
     */
    private int isAuto;
    private int isTop;
    private String mileage;
    private int oldCarId;
    /**
     * Typed as List<ShopPhotoModel>; because generics are invariant, this list cannot be passed to
     * OldCarsEditorModel.setPhotoList, which takes List<PhotoVo>, without copying.
     */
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

    public String getBrandModels() {
        return brandModels;
    }

    public String getBuyYear() {
        return buyYear;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public String getClassName() {
        return className;
    }

    public String getColor() {
        return color;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getMileage() {
        return mileage;
    }

    public int getOldCarId() {
        return oldCarId;
    }

    /**
     * Returns the live list, not a copy, or null when unset.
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
