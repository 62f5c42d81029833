/*
 * Serializable shop record with text fields, an int state and a photoList whose element type T is
 * chosen by the code using the class. Generics are erased, so T is not known at runtime: whatever
 * fills photoList decides the element class, and Java serialization of the whole object works only
 * if the list and its elements are Serializable.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class UserShopVo<T> implements Serializable {

    private String addTime;
    private String areaName;
    private String className;
    private String id;
    private String keyWord;
    private String openEndTime;
    private String openStartTime;
    /**
     * openState is text while state is an int; neither is interpreted here.
     */
    private String openState;
    private List<T> photoList;
    private String shopAddress;
    private String shopDetails;
    private String shopName;
    private String shopPhone;
    private int state;

    public String getAddTime() {
        return addTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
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

    public List<T> getPhotoList() {
        return photoList;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopDetails() {
        return shopDetails;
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
}
