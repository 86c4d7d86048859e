// Stand-in for Tencent YSDK's login platforms (the SDK is not served).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    WX, QQ, Guest
}
