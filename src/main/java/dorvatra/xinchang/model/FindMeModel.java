/*
 * One read-only comment as held in FindMeDetailModel's comment list: nickname, image, text and
 * comment time, all strings.
 */
package dorvatra.xinchang.model;

public class FindMeModel {

    private String commentTime;
    private String content;
    private String nickName;
    private String userImage;

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImage() {
        return userImage;
    }
}
