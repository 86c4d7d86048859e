// Stand-in for Tencent YSDK's login notice (the SDK is not served).
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {

    public int flag;
    public int loginType;
    public ePlatform platform;

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "flag " + flag + ", platform " + platform + ", loginType " + loginType;
    }
}
