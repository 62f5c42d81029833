/*
 * Read-only goalTitle and id strings; a new instance returns null from both.
 */
package dorvatra.xinchang.model;

public class MeetFriendOrderModel {

    private String goalTitle;
    private String id;

    public String getGoalTitle() {
        return goalTitle;
    }

    public String getId() {
        return id;
    }
}
