/*
 * Mutable id and name with getters and setters, plus orderCode, which is write-only here: it has a
 * setter but no getter.
 */
package dorvatra.xinchang.model;

public class PopWindowItemModel {

    private String id;
    private String name;
    private String orderCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
