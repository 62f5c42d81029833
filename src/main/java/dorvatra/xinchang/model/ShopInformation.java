/*
 * Collects a shop's details, publishing user id, name, address, phone, opening times and state,
 * keyword, lo and la values, and class and area ids, through setters only. Nothing in this class
 * reads the values back. They leave the object only through reflection over its private fields.
 */
package dorvatra.xinchang.model;


public class ShopInformation {
    private String shopDetails;
    private String publishUserID;
    private String shopName;
    private String shopAddress;
    private String shopPhone;
    /**
     * openStartTime and openEndTime are free text. No setter checks their format or that the start
     * comes before the end.
     */
    private String openStartTime;
    private String openEndTime;
    private String openState;
    private String keyWord;
    private String lo;
    private String la;
    private String classId;
    private String areaId;

    public void setShopDetails(String shopDetails) {
        this.shopDetails = shopDetails;
    }

    public void setPublishUserID(String publishUserID) {
        this.publishUserID = publishUserID;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * lo and la are stored as strings exactly as given, with no parsing or range check.
     */
    public void setLo(String lo) {
        this.lo = lo;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
