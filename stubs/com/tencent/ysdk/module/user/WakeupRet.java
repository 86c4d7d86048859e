// Stand-in for Tencent YSDK's wake-up notice (the SDK is not served).
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
