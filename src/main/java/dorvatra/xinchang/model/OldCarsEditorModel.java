/*
 * Write-mostly form of listing fields, all strings apart from a PhotoVo list; only title has a
 * getter, so nothing else in the class reads back what the setters store.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class OldCarsEditorModel {

    private String areaId;
    private String brandModels;
    private String buyYear;
    private String carDesc;
    private String color;
    private String contact;
    private String contactPhone;
    /**
     * isAuto is a String here but an int in OldCarInfoVo, so copying a value between the two needs
     * parsing or formatting.
     */
    private String isAuto;
    private String mileage;
    private String oldCarClassId;
    private List<PhotoVo> photoList;
    private String price;
    private String title;
    private String userId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBrandModels(String brandModels) {
        this.brandModels = brandModels;
    }

    public void setBuyYear(String buyYear) {
        this.buyYear = buyYear;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    /**
     * The setter name differs from the field: setCarsColor writes color, so bean tools that map by
     * setter name see a carsColor property while field-based ones see color.
     */
    public void setCarsColor(String carsColor) {
        this.color = carsColor;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Likewise, setOldClassId writes oldCarClassId, so setter and field names do not match.
     */
    public void setOldClassId(String oldClassId) {
        this.oldCarClassId = oldClassId;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through this
     * object.
     */
    public void setPhotoList(List<PhotoVo> photoList) {
        this.photoList = photoList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
