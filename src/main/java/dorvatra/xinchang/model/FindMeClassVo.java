/*
 * Mutable class entry with id, image and name strings, each with a getter and setter, so it can be
 * filled field by field and read back.
 */
package dorvatra.xinchang.model;

public class FindMeClassVo {

    private String classId;
    private String classImage;
    private String className;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassImage() {
        return classImage;
    }

    public void setClassImage(String classImage) {
        this.classImage = classImage;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
