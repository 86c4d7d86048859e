// Stand-in for Tencent YSDK's anti-addiction notice (the SDK is not served).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {

    public int ret;
    public int modal;
    public int type;
    public String title = "";
    public String content = "";
    public String url = "";
}
