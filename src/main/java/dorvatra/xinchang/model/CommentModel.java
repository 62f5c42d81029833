/*
 * Setter-only holder for a shop review: comment text, an int grade, an anonymity flag, and the
 * shop and user ids as ints. Nothing in the class reads the values back.
 */
package dorvatra.xinchang.model;

public class CommentModel {

    private int anonymity;
    private String comment;
    private int grade;
    private int shopId;
    private int userId;

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
