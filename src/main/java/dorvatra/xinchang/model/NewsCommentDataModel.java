/*
 * Write-only set of comment, newsId, pid, type and userId strings: each has a setter and none a
 * getter, so nothing here reads them back, and unset fields stay null.
 */
package dorvatra.xinchang.model;

public class NewsCommentDataModel {

    private String comment;
    private String newsId;
    private String pid;
    private String type;
    private String userId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
