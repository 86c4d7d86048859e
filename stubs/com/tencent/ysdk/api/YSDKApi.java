// Stand-in for Tencent YSDK's API, a sign-in service that no registry serves: login answers the
// user listener at once with a successful login on the platform asked; the other calls only log.
// The listeners it is given stay in reach, so that another notice can be delivered through them.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;

public class YSDKApi {

    private static final String TAG = "YSDKApi";
    public static UserListener userListener;
    public static AntiAddictListener antiAddictListener;

    public static void init(boolean autoLogin) {
        Log.d(TAG, "init " + autoLogin);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * This stub answers at once on the calling thread with flag 0, loginType 0 and the requested
     * platform, while the real YSDK login answers later, after the user signs in.
     */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform;
        userListener.OnLoginNotify(ret);
    }

    public static void logout() {
        Log.d(TAG, "logout");
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId,
            String roleName, long fight, long level, long createTime, Map<String, String> ext) {
        Log.d(TAG, "reportGameRoleInfo " + zoneId + " " + roleId + " " + roleName);
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        Log.d(TAG, "setAntiAddictLogEnable " + enable);
    }

    public static void setAntiAddictGameStart() {
        Log.d(TAG, "setAntiAddictGameStart");
    }

    public static void setAntiAddictGameEnd() {
        Log.d(TAG, "setAntiAddictGameEnd");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.d(TAG, "reportAntiAddictExecute type " + ret.type + " at " + time);
    }
}
