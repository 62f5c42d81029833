/*
 * Read-only record of a named class entry with its own id and a pid; there are no setters, so it
 * is filled from outside.
 */
package dorvatra.xinchang.model;

public class AllTypeModel {

    private String className;
    private String id;
    private String pid;

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }
}
