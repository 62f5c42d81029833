/*
 * One read-only comment entry together with a summary of the dynamic it belongs to: that dynamic's
 * id, title, image path and flag, alongside the commenter's nickname and image, the text and the
 * publish time. All values are strings.
 */
package dorvatra.xinchang.model;

public class CircleComment {

    private String content;
    private String dynamicFlag;
    private String dynamicId;
    private String dynamicImgPath;
    private String dynamicTitle;
    private String id;
    private String nickName;
    private String publishTime;
    private String userImage;

    public String getContent() {
        return content;
    }

    public String getDynamicFlag() {
        return dynamicFlag;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicImgPath() {
        return dynamicImgPath;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUserImage() {
        return userImage;
    }
}
