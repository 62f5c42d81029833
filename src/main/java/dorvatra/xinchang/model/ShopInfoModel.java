/*
 * Read-only shop summary of id, shopName, shopAddress, thumbImg and distance strings and a float
 * grade; distance is text and grade numeric, and unset values read null or 0.0.
 */
package dorvatra.xinchang.model;

public class ShopInfoModel {

    private String distance;
    private float grade;
    private String id;
    private String shopAddress;
    private String shopName;
    private String thumbImg;

    public String getDistance() {
        return distance;
    }

    public float getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
