/*
 * Setter-only holder for a new comment on a dynamic: content, dynamic id, the commenting user, a
 * type, and pid and puserId. No getters exist, so the class offers no way to read these values
 * back through its own methods.
 */
package dorvatra.xinchang.model;

public class CircleCommentDataModel {

    private String content;
    private String dynamicId;
    private String pid;
    private String puserId;
    private String type;
    private String userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPuserId(String puserId) {
        this.puserId = puserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
