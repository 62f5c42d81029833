/*
 * Read-only pair of type and typeName strings, exposed only through getters.
 */
package dorvatra.xinchang.model;

public class TypeNameModel {

    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
