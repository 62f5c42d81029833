/*
 * Read-only set of six strings, among them id, title, salary and areaName; salary is kept as text,
 * so any numeric use needs parsing, and every getter returns null until assigned.
 */
package dorvatra.xinchang.model;

public class RecruitmentModel {

    private String areaName;
    private String companyName;
    private String id;
    private String pulishTime;
    private String salary;
    private String title;

    public String getAreaName() {
        return areaName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getPulishTime() {
        return pulishTime;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }
}
