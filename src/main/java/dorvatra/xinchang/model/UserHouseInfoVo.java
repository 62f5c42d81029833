/*
 * Serializable, read-only description of one house: text for area, contacts, floor, address,
 * description, type, supply type, title and priceUnit, ints for houseId, measureArea and price,
 * and a list of PhotoVo. Nothing here sets the fields, so unfilled ints read 0 and other fields
 * null.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;
import java.util.List;

public class UserHouseInfoVo implements Serializable {

    private String areaName;
    private String contactsPerson;
    private String contactsTel;
    private String floorDesc;
    private String houseAddress;
    private String houseDesc;
    private int houseId;
    /**
     * Serializing the object also serializes this list, so it succeeds only if the list and each
     * PhotoVo are Serializable; a null list is written as null.
     */
    private List<PhotoVo> housePhotoList;
    private String houseTypeName;
    private int measureArea;
    private int price;
    private String priceUnit;
    private String supplyTypeName;
    private String title;

    public String getAreaName() {
        return areaName;
    }

    public String getContactsPerson() {
        return contactsPerson;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public int getHouseId() {
        return houseId;
    }

    public List<PhotoVo> getHousePhotoList() {
        return housePhotoList;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public int getMeasureArea() {
        return measureArea;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getSupplyTypeName() {
        return supplyTypeName;
    }

    public String getTitle() {
        return title;
    }
}
