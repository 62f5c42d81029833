/*
 * Mutable bean of four strings, imageUrl, targetUrl, textContent and title, each with a plain
 * getter and setter; setters store any value unchecked, null or malformed URLs included, and a new
 * instance returns null from every getter.
 */
package dorvatra.xinchang.model;

public class ShardModel {

    private String imageUrl;
    private String targetUrl;
    private String textContent;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
