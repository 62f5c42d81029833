/*
 * Mutable category entry with name, image, link, an id and a pid, each with a getter and setter.
 * All values are strings, including both ids.
 */
package dorvatra.xinchang.model;

public class HomeCategory {

    private String activeHref;
    private String classImage;
    private String className;
    private String id;
    /**
     * pid is only a string; this class holds no reference to any other HomeCategory.
     */
    private String pid;

    public String getActiveHref() {
        return activeHref;
    }

    public void setActiveHref(String activeHref) {
        this.activeHref = activeHref;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
