// Stand-in for the old WeChat SDK: WeChat's answer; errCode 0 means success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
