/*
 * Read-only country comment with one level of nested replies, built like CircleCommentModel: the
 * top entry carries author id, nickname, image, text and time, and childCommentVos holds
 * CommentListBean replies.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class CountryCommentModel {

    /**
     * The list stays null rather than empty when nothing has assigned it.
     */
    private List<CommentListBean> childCommentVos;
    private String content;
    private String id;
    private String nickName;
    private String publishTime;
    private String userId;
    private String userImage;

    public List<CommentListBean> getChildCommentVos() {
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
     * Unlike CircleCommentModel.CommentCircleBean, a reply here has no pid; it keeps only id,
     * content, nickName and pnickName.
     */
    public static class CommentListBean {

        private String content;
        private String id;
        private String nickName;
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

        public String getPnickName() {
            return pnickName;
        }
    }
}
