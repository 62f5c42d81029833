/*
 * Read-only pair of typeId and typeName strings, exposed only through getters.
 */
package dorvatra.xinchang.model;

public class SupplyTypeModel {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
