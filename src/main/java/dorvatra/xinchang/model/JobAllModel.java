/*
 * Position entry extending SortContentModel with id, name, pid and a hot flag as strings; only
 * isHot and pid can be changed, while id and positionName are read-only.
 */
package dorvatra.xinchang.model;

public class JobAllModel extends SortContentModel {

    private String id;
    private String isHot;
    private String pid;
    private String positionName;

    public String getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPositionName() {
        return positionName;
    }
}
