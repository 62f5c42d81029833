/*
 * Read-only comment, commentTime, grade, nickName and userImage strings; grade is text, not a
 * number, and each getter returns null until assigned. ShopGroupGoodsCommenetVo inherits all of
 * this.
 */
package dorvatra.xinchang.model;

public class SeckillCommentModel {

    private String comment;
    private String commentTime;
    private String grade;
    private String nickName;
    private String userImage;

    public String getComment() {
        return comment;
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

    public String getUserImage() {
        return userImage;
    }
}
