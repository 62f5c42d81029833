/*
 * Carries one used-car listing as serializable, read-only data: descriptive text, contact details,
 * price and mileage as strings, the buy year and two flags as ints, and the listing's photos. With
 * no setters or constructor, every field starts as null or 0.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class AppUserOldCarSearchVo implements Serializable {

    private String areaName;
    private String brandModels;
    private int buyYear;
    private String carDesc;
    private String className;
    private String color;
    private String contact;
    private String contactPhone;
    private int isAuto;
    /**
     * Price and mileage are strings, so any numeric comparison or sort on them needs parsing
     * first.
     */
    private String mileage;
    private int oldCarId;
    private List<PhotoVo> photoList;
    private String price;
    private String title;

    public String getAreaName() {
        return areaName;
    }

    public String getBrandModels() {
        return brandModels;
    }

    public int getBuyYear() {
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

    public String getMileage() {
        return mileage;
    }

    public int getOldCarId() {
        return oldCarId;
    }

    public List<PhotoVo> getPhotoList() {
        return photoList;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
