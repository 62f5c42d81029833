// Stand-in for the UMeng share SDK: the platforms the app shares to or logs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
