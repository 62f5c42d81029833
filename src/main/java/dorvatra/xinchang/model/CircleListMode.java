/*
 * Read-only list row for one circle post, with the same fields as CirCleDetailModel except that it
 * carries an id instead of a flag. Counts stay strings, and the photos come as a list of PhotoVo.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class CircleListMode {

    private String circleName;
    private String countComment;
    private String countPraise;
    private String id;
    private String loginName;
    private String lookNum;
    private String publishTime;
    private String title;
    private String userId;
    private String userImage;
    /**
     * This list is null when nothing has assigned it, so rows without photos need a null check
     * before iterating.
     */
    private List<PhotoVo> userPhotoVos;

    public String getCircleName() {
        return circleName;
    }

    public String getCountComment() {
        return countComment;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public List<PhotoVo> getUserPhotoVos() {
        return userPhotoVos;
    }
}
