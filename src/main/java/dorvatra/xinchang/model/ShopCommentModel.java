/*
 * Read-only comment record of eight strings, including anonymity, grade and commentCount; even
 * these are text, so any numeric use needs parsing, and every getter returns null until assigned.
 */
package dorvatra.xinchang.model;

public class ShopCommentModel {

    private String anonymity;
    private String comment;
    private String commentCount;
    private String commentTime;
    private String grade;
    private String nickName;
    private String userId;
    private String userImage;

    public String getAnonymity() {
        return anonymity;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }
}
