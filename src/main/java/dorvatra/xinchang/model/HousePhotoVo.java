/*
 * Serializable holder for a boxed photo id and two image strings. The two string setters normalise
 * their input, while the id is stored as given.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class HousePhotoVo implements Serializable {
    private Integer photoId;

    private String bigImg;

    private String sourceImg;

    public Integer getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        // Trims surrounding whitespace before storing and passes null through unchanged, so "
        // a.jpg " is stored as "a.jpg" and a null argument does not throw.
        this.bigImg = bigImg == null ? null : bigImg.trim();
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg == null ? null : sourceImg.trim();
    }
}
