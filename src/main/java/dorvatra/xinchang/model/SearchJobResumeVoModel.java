/*
 * Read-only set of ten strings, such as name, sex, birthDate, telPhone, salary and selfEvaluation;
 * no values are parsed, so dates and salary stay as text, and every getter returns null until
 * assigned.
 */
package dorvatra.xinchang.model;

public class SearchJobResumeVoModel {

    private String areaName;
    private String birthDate;
    private String createTime;
    private String name;
    private String positionName;
    private String salary;
    private String selfEvaluation;
    private String sex;
    /**
     * Spelled telPhone with a capital P, unlike the telphone fields in sibling classes, so
     * name-based mapping must use this exact spelling.
     */
    private String telPhone;
    private String workExperience;

    public String getAreaName() {
        return areaName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSalary() {
        return salary;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public String getSex() {
        return sex;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getWorkExperience() {
        return workExperience;
    }
}
