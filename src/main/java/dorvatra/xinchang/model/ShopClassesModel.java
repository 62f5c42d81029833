/*
 * Read-only className and String id, both null until assigned; ShopClass extends it.
 */
package dorvatra.xinchang.model;

public class ShopClassesModel {

    private String className;
    private String id;

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }
}
