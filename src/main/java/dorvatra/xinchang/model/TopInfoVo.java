/*
 * Serializable record of three strings, topId, topTime and topFees, stored and returned unchanged.
 * Fees and time are text, so callers must parse them before doing arithmetic.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class TopInfoVo implements Serializable{
    private String topId;

    private String topTime;

    private String topFees;

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public String getTopFees() {
        return topFees;
    }

    public void setTopFees(String topFees) {
        this.topFees = topFees;
    }
}
