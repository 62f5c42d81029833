/*
 * Lazily created singleton that holds the logged-in user's LoginUserInfo in memory, backed by
 * ACache under the key "user". Reads load the cached object on first use. Saves and updates write
 * the memory copy and the disk copy together, and clearUserInfo removes both. isLogin, the getters
 * and the update methods all rely on this one field, so logging out must go through clearUserInfo
 * to affect them.
 */
package dorvatra.xinchang.manage;

import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.utils.ACache;

/**
 * 使用ACache来管理用户参数
 */

public class UserManager {

    private LoginUserInfo mLoginUserInfo;
    private static UserManager mUserManager;

    /**
     * This uses double-checked locking. The lock is taken only while the instance is still null,
     * and the second check stops two threads that both passed the first check from creating two
     * managers.
     */
    public static UserManager getInstance() {

        if (mUserManager == null) {

            synchronized (UserManager.class) {
                if (mUserManager == null) {

                    mUserManager = new UserManager();
                }
            }
        }

        return mUserManager;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * 保存用户信息ACache
     */
    public void saveUserInfo(LoginUserInfo userinfo) {
        // A null argument is ignored, so this cannot be used to log out. clearUserInfo does that.
        if (userinfo != null) {
            mLoginUserInfo = userinfo;
            ACache.get(XinchangApplication.mContext).put("user", userinfo);
        }
    }

    /**
     * 获取用户信息ACache
     */
    public LoginUserInfo getUserInfo() {
        // Once loaded, the memory copy is returned without reading ACache again. If no user is
        // stored, the field stays null and the cache is read again on every call.
        if (mLoginUserInfo == null) {
            mLoginUserInfo = (LoginUserInfo) ACache.get(XinchangApplication.mContext).getAsObject("user");
        }
        return mLoginUserInfo;
    }

    /**
     * 清除用户信息ACache
     */
    public void clearUserInfo() {
        mLoginUserInfo = null;
        ACache.get(XinchangApplication.mContext).remove("user");
    }

    /**
     * 获取用户昵称ACache
     */
    public String getUserNiceName() {
        if (mLoginUserInfo == null) {
            mLoginUserInfo = (LoginUserInfo) ACache.get(XinchangApplication.mContext).getAsObject("user");
        }
        // With no stored user, the text getters return an empty string rather than null.
        return mLoginUserInfo == null ? "" : mLoginUserInfo.getNickName();
    }

    /**
     * 获取用户手机号ACache
     */
    public String getUserTelphone() {
        if (mLoginUserInfo == null) {
            mLoginUserInfo = (LoginUserInfo) ACache.get(XinchangApplication.mContext).getAsObject("user");
        }
        return mLoginUserInfo == null ? "" : mLoginUserInfo.getTelphone();
    }

    /**
     * 获取用户id
     */
    public int getUserId() {
        if (mLoginUserInfo == null) {
            mLoginUserInfo = (LoginUserInfo) ACache.get(XinchangApplication.mContext).getAsObject("user");
        }
        // Both id getters return -1 to mean that no user is logged in.
        return mLoginUserInfo == null ? -1 : mLoginUserInfo.getId();
    }

    public int getUserClassId() {

        if (mLoginUserInfo == null) {

            mLoginUserInfo = (LoginUserInfo) ACache.get(XinchangApplication.mContext).getAsObject("user");
        }
        return mLoginUserInfo == null ? -1 : mLoginUserInfo.getUserClassId();
    }

    /**
     * 更新昵称
     *
     * @param nickName
     */
    public void updateNickName(String nickName) {
        // Updates apply only to a user already in memory and do not load from ACache first.
        // Calling one before any getter or save does nothing, even if a user is cached.
        if (mLoginUserInfo != null) {
            mLoginUserInfo.setNickName(nickName);
            ACache.get(XinchangApplication.mContext).put("user", mLoginUserInfo);
        }
    }

    //更新头像
    public void updateUserImage(String userImage) {
        if (mLoginUserInfo != null) {
            mLoginUserInfo.setUserImage(userImage);
            ACache.get(XinchangApplication.mContext).put("user", mLoginUserInfo);
        }
    }



}
