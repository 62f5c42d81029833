/*
 * Serializable recruitment record used both to show a posting and to fill one in: most fields have
 * a getter and a setter, but areaId, positionId, pulishTime and userId have only setters, and id
 * has neither, so those values cannot be read back through this class.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class JobRecruitmentSearchVo implements Serializable {

    // the record edited: updateRecruitment finds it by this id
    private Integer id;
    /**
     * areaId is stored beside areaName with no check that the two agree, so a form sets both
     * together whenever the area changes.
     */
    private String areaId;
    private String areaName;
    private String companyAddress;
    private String companyName;
    private String contact;
    private String jobDescriptions;
    /**
     * needNum is an Integer, so it stays null until set, and unboxing it to an int before then
     * throws NullPointerException.
     */
    private Integer needNum;
    /**
     * positionId and positionName are paired the same way as areaId and areaName, with nothing
     * here keeping them in step.
     */
    private String positionId;
    private String positionName;
    private String pulishTime;
    /**
     * Salary is kept as text, not as a number.
     */
    private String salary;
    private String sex;
    private String telphone;
    private String title;
    private String userId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getJobDescriptions() {
        return jobDescriptions;
    }

    public void setJobDescriptions(String jobDescriptions) {
        this.jobDescriptions = jobDescriptions;
    }

    public Integer getNeedNum() {
        return needNum;
    }

    public void setNeedNum(Integer needNum) {
        this.needNum = needNum;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPulishTime(String pulishTime) {
        this.pulishTime = pulishTime;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
