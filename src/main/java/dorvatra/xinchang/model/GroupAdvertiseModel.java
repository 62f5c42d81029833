/*
 * Read-only banner entry with id, title, image path, link, type and logoId, all strings; what the
 * type selects is not decided in this class.
 */
package dorvatra.xinchang.model;

public class GroupAdvertiseModel {

    private String href;
    private String id;
    private String imagePath;
    private String logoId;
    private String title;
    private String type;

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
