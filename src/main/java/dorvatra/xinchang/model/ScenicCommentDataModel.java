/*
 * Write-only content, pid, scenicAreaId, type and userId strings: every field has a setter and
 * none a getter, so unset values stay null and nothing here reads them.
 */
package dorvatra.xinchang.model;

public class ScenicCommentDataModel {

    private String content;
    private String pid;
    private String scenicAreaId;
    private String type;
    private String userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setScenicAreaId(String scenicAreaId) {
        this.scenicAreaId = scenicAreaId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
