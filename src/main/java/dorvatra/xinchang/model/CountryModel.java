/*
 * Minimal read-only country record with id, name, image and chat room id, a subset of
 * CountryHotModel's fields.
 */
package dorvatra.xinchang.model;

public class CountryModel {
    private String id;
    private String countryName;
    private String countryImage;
    private String chatRoomId;

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }
}
