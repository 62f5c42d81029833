/*
 * Read-only className and oldCarClassId strings; both getters return null on a new instance.
 */
package dorvatra.xinchang.model;

public class OldCarClassInfoVo {

    private String className;
    private String oldCarClassId;

    public String getClassName() {
        return className;
    }

    public String getOldCarClassId() {
        return oldCarClassId;
    }
}
