/*
 * Read-only detail data for one person: profile strings such as age, sex, address, signature and
 * interest, an offer with class, goal title, description and price, an AttentionModel holding a
 * type, a list of ShopPhotoModel photos, and a list of FindMeModel comments.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class FindMeDetailModel {

    private String address;
    private String age;
    /**
     * A nested object rather than a plain string, so reading the type means calling
     * getAttention().getType(), which throws NullPointerException if attention was never assigned.
     */
    private AttentionModel attention;
    private String className;
    private String describe;
    private List<FindMeModel> findMeComment;
    private String goalTitle;
    private String interest;
    private String nickName;
    private List<ShopPhotoModel> photoList;
    private String price;
    private String sex;
    private String signature;
    private String userId;
    private String userImage;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public AttentionModel getAttention() {
        return attention;
    }

    public String getClassName() {
        return className;
    }

    public String getDescribe() {
        return describe;
    }

    public List<FindMeModel> getFindMeComment() {
        return findMeComment;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public String getInterest() {
        return interest;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ShopPhotoModel> getPhotoList() {
        return photoList;
    }

    public String getPrice() {
        return price;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }
}
