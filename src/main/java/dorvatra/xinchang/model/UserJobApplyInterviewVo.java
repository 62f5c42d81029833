/*
 * Read-only record with an int id, a string recruitmentId, and applyTime, companyName and title as
 * text; applyTime is not parsed here.
 */
package dorvatra.xinchang.model;

public class UserJobApplyInterviewVo {

    private String applyTime;
    private String companyName;
    private int id;
    private String recruitmentId;
    private String title;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getId() {
        return id;
    }

    public String getRecruitmentId() {
        return recruitmentId;
    }

    public String getTitle() {
        return title;
    }
}
