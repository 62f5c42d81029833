/*
 * Country entry that extends SortContentModel and adds its own chat room id, image, name, id and
 * hot and recommend flags, all strings. Every field but id has a setter, so id can only be read
 * here.
 */
package dorvatra.xinchang.model;

public class CountryCityModel extends SortContentModel {

    private String chatRoomId;
    private String countryImage;
    private String countryName;
    private String id;
    /**
     * isHot and isRecommend are strings, so a test against them compares text rather than numbers.
     */
    private String isHot;
    private String isRecommend;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }
}
