// Stand-in for Tencent YSDK's relation notice (the SDK is not served).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
