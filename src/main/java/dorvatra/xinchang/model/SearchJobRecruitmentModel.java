/*
 * Read-only record of ten strings, among them title, companyName, salary, telphone and
 * jobDescriptions, and one int count; no setters exist, so the strings read null and count 0 until
 * assigned.
 */
package dorvatra.xinchang.model;

public class SearchJobRecruitmentModel {

    private String companyAddress;
    private String companyName;
    private String contact;
    /**
     * count is the only primitive, so it cannot signal absence: unset and zero both read as 0,
     * while needNum, being a String, reads null.
     */
    private int count;
    private String jobDescriptions;
    private String needNum;
    private String pulishTime;
    private String salary;
    private String sex;
    private String telphone;
    private String title;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public int getCount() {
        return count;
    }

    public String getJobDescriptions() {
        return jobDescriptions;
    }

    public String getNeedNum() {
        return needNum;
    }

    public String getPulishTime() {
        return pulishTime;
    }

    public String getSalary() {
        return salary;
    }

    public String getSex() {
        return sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getTitle() {
        return title;
    }
}
