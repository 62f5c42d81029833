/*
 * Carries three ids set through setters; the class offers no getters, so its values are reached
 * only through its fields.
 */
package dorvatra.xinchang.model;

public class SubmitResumeModel {

    private String recruitmentId;
    private String resumeId;
    private String userId;

    public void setRecruitmentId(String recruitmentId) {
        this.recruitmentId = recruitmentId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
