/*
 * Read-only top-level comment with its replies nested one level deep: the top comment has author
 * id, nickname, image, text and time, and childCommentVos holds CommentCircleBean replies.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class CircleCommentModel {

    private List<CommentCircleBean> childCommentVos;
    private String content;
    private String id;
    private String nickName;
    private String publishTime;
    private String userId;
    private String userImage;

    public List<CommentCircleBean> getChildCommentVos() {
        return childCommentVos;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * A reply carries its own id plus the pid and pnickName fields alongside its author's
     * nickname; it has no user id, image or time, unlike the top-level comment.
     */
    public static class CommentCircleBean {

        private String content;
        private String id;
        private String nickName;
        private String pid;
        private String pnickName;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPid() {
            return pid;
        }

        public String getPnickName() {
            return pnickName;
        }
    }
}
