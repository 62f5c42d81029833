/*
 * Read-only record of one attention entry, carrying the other user's id, name and image, with the
 * attention time kept as text; it has getters only, so it is filled from outside.
 */
package dorvatra.xinchang.model;

public class AppUserAttentionVo {

    private String attentionTime;
    private int attentionUserId;
    private int id;
    private String nickName;
    private String userImage;

    public String getAttentionTime() {
        return attentionTime;
    }

    public int getAttentionUserId() {
        return attentionUserId;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImage() {
        return userImage;
    }
}
