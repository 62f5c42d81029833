/*
 * Read-only comment with author fields and a nested list of CommentNewsBean replies; no field has
 * a setter, so a new instance returns null everywhere, the list included.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class NewsCommentModel {

    private List<CommentNewsBean> childCommentVos;
    private String comment;
    private String commentTime;
    private String grade;
    private String id;
    private String nickName;
    private String userId;
    private String userImage;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this
     * object's list; callers must handle null.
     */
    public List<CommentNewsBean> getChildCommentVos() {
        return childCommentVos;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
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

    /**
     * Static nested, so it can be created without an outer NewsCommentModel; it exposes comment,
     * id, nickName and pnickName read-only, each null until assigned.
     */
    public static class CommentNewsBean {

        private String comment;
        private String id;
        private String nickName;
        private String pnickName;

        public String getComment() {
            return comment;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPnickName() {
            return pnickName;
        }
    }
}
