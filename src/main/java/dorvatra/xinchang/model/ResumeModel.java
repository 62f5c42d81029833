/*
 * Read-only id, name, salary, workExperience and createTime strings; nothing here converts them,
 * so salary and createTime stay raw text and read null until assigned.
 */
package dorvatra.xinchang.model;

public class ResumeModel {

    private String createTime;
    private String id;
    private String name;
    private String salary;
    private String workExperience;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSalary() {
        return salary;
    }

    public String getWorkExperience() {
        return workExperience;
    }
}
