/*
 * Holds the string fields of a comment to be added. It has setters only, so its values are set
 * here and read only by code that reaches the private fields directly.
 */
package dorvatra.xinchang.model;

public class AddCommentModel {

    private String commentId;
    private String commentType;
    private String content;
    private String keyId;
    private String type;
    private String userId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
