/*
 * Read-only shop summary of id, name and thumbnail image, all strings.
 */
package dorvatra.xinchang.model;

public class FindGoodShopModel {
    private String id;
    private String shopName;
    private String thumbImg;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
