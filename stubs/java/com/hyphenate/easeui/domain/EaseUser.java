// Stand-in for EaseUI: a chat contact with the nick name and avatar shown in chats.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String mUsername;
    private String mNick;
    private String mAvatar;

    public EaseUser(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }
}
