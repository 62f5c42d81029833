/*
 * Read-only record of a collected resume, holding its own id, the resume id and the position name,
 * with the collect time kept as text.
 */
package dorvatra.xinchang.model;

public class AppUserJobCollecresumeVo {

    private String collectTime;
    private int id;
    private String positionName;
    private int resumeId;

    public String getCollectTime() {
        return collectTime;
    }

    public int getId() {
        return id;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getResumeId() {
        return resumeId;
    }
}
