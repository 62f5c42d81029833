/*
 * Read-only circle choice with an id and a circle name.
 */
package dorvatra.xinchang.model;

public class InvitationTypeModel {

    private String circleName;
    private String id;

    public String getCircleName() {
        return circleName;
    }

    public String getId() {
        return id;
    }
}
