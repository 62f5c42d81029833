// Stand-in for the old WeChat SDK: the link to the WeChat app, made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    // Intent extra carrying WeChat's answer code back to the callback activity.
    String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
