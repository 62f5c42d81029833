/*
 * Write-only payload of userId, logoId and title strings and a boxed Integer type; no getters
 * exist, and type can hold null, which an int could not.
 */
package dorvatra.xinchang.model;

/**
 * 收藏提交的内容(以JSON字符串发给commonColle)
 */
public class Shard2CollModel {
    private String userId;
    private String logoId;
    private String title;
    private Integer type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
