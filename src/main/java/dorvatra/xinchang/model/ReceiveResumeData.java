/*
 * Read-only record of applyTime, imagePath, name and workExperience strings and an int resumeId;
 * with no setters, the strings read null and resumeId 0 until assigned.
 */
package dorvatra.xinchang.model;

public class ReceiveResumeData {

    private String applyTime;
    private String imagePath;
    private String name;
    private int resumeId;
    private String workExperience;

    public String getApplyTime() {
        return applyTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getResumeId() {
        return resumeId;
    }

    public String getWorkExperience() {
        return workExperience;
    }
}
