/*
 * Read-only record of one circle post, with its author, title, publish time, view count, comment
 * count, praise count and photo list. praiseCount is a String while commentCount and lookNum are
 * ints, so callers treat the praise figure as text. The ids are strings as well.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class AppUserCirdeVo {

    private int commentCount;
    private String id;
    private int lookNum;
    private String nickName;
    private String praiseCount;
    private String publishTime;
    private String title;
    private String userId;
    private String userImage;
    /**
     * Has no initializer, so it stays null unless the record is filled with a list.
     */
    private List<AppUserCirdePhotoVo> userPhotoList;

    public int getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraiseCount() {
        return praiseCount;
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

    public List<AppUserCirdePhotoVo> getUserPhotoList() {
        return userPhotoList;
    }
}
