/*
 * Read-only className and oldClassId strings, each null until assigned.
 */
package dorvatra.xinchang.model;

public class OldGoodsClassInfoVo {

    private String className;
    private String oldClassId;

    public String getClassName() {
        return className;
    }

    public String getOldClassId() {
        return oldClassId;
    }
}
