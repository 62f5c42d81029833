/*
 * Read-only position with an int id and its name.
 */
package dorvatra.xinchang.model;

public class JobClass {

    private int id;
    private String positionName;

    public int getId() {
        return id;
    }

    public String getPositionName() {
        return positionName;
    }
}
