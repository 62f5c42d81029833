/*
 * Read-only classImage, className and an int id; unlike the String id of ShopClassesModel, this id
 * reads 0 when unset.
 */
package dorvatra.xinchang.model;

public class ShopClassModel {

    private String classImage;
    private String className;
    private int id;

    public String getClassImage() {
        return classImage;
    }

    public String getClassName() {
        return className;
    }

    public int getId() {
        return id;
    }
}
