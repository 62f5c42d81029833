/*
 * Read-only position record with the same four string fields as JobAllModel, but with no setters
 * and no SortContentModel parent.
 */
package dorvatra.xinchang.model;

public class JobHotModel {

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

    public String getPid() {
        return pid;
    }

    public String getPositionName() {
        return positionName;
    }
}
