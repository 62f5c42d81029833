/*
 * Read-only country record with the same six string fields as CountryCityModel, but not extending
 * SortContentModel and with no setters.
 */
package dorvatra.xinchang.model;

public class CountryHotModel {

    private String chatRoomId;
    private String countryImage;
    private String countryName;
    private String id;
    private String isHot;
    private String isRecommend;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsRecommend() {
        return isRecommend;
    }
}
