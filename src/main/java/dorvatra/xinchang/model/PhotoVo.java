/*
 * Serializable photo record holding two boxed ids, a primitive photoId and three image path
 * strings. Each value is stored and returned unchanged by plain accessors.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;

public class PhotoVo implements Serializable {

    private Integer id;
    private Integer keyId;
    /**
     * Unlike id and keyId, this field is a primitive int, so it reads 0 rather than null when it
     * has never been set.
     */
    private int photoId;
    private String thumbImg;
    private String sourceImg;
    private String bigImg;
    

    public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }



    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    /**
     * Stored exactly as given, without the trimming that HousePhotoVo's setter applies.
     */
    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }


    public Integer getKeyId() {
        return keyId;
    }

    public void setKeyId(Integer keyId) {
        this.keyId = keyId;
    }

	public String getBigImg() {
		return bigImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

}
