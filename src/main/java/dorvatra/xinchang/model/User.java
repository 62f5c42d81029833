/*
 * Read-only account record whose sixteen fields are all strings, covering login and names, class,
 * country, goal title, integral, user image and shop details. Nothing in the class assigns them,
 * so every getter returns null until the object is filled from outside; isEmpty is the one method
 * that inspects a value.
 */
package dorvatra.xinchang.model;

public class User {

    private String class_id;
    private String classname;
    private String countryid;
    private String countryName;
    private String goal_title;
    private String id;
    /**
     * integral is text here, while UserInfo keeps its integral as an int.
     */
    private String integral;
    private String loginname;
    private String nickname;
    private String shop_address;
    private String shop_contact;
    private String shop_id;
    private String shop_name;
    private String shop_phone;
    private String userimage;
    private String username;

    public String getClass_id() {
        return class_id;
    }

    public String getClassname() {
        return classname;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getGoal_title() {
        return goal_title;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_contact() {
        return shop_contact;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getUsername() {
        return username;
    }

    // 没有用户 id 就当作空用户
    public boolean isEmpty() {
        // Only null or an empty string counts as empty: " " or "0" is a present id.
        return id == null || id.length() == 0;
    }
}
