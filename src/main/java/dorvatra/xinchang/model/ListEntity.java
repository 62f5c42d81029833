/*
 * Holds id, title and userImage strings behind getters only; a new instance returns null from
 * each.
 */
package dorvatra.xinchang.model;

public class ListEntity {
    private String id;
    private String title;
    private String userImage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserImage() {
        return userImage;
    }
}
