/*
 * Serializable, read-only detail of one second-hand goods listing, with contact details,
 * description, class id and name, price, and its photos.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class AppUserOldGoodsSearchVo implements Serializable {

    private String areaName;
    private String className;
    private String contact;
    private String contactPhone;
    private String goodsDesc;
    /**
     * oldClassId is a String while oldGoodsId is an int, so the two ids are compared and passed in
     * different forms.
     */
    private String oldClassId;
    private int oldGoodsId;
    private List<PhotoVo> photoList;
    private String price;
    private String title;

    public String getAreaName() {
        return areaName;
    }

    public String getClassName() {
        return className;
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

    public String getOldClassId() {
        return oldClassId;
    }

    public int getOldGoodsId() {
        return oldGoodsId;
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
