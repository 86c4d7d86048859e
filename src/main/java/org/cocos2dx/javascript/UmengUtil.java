/*
 * Routes script calls by name to analytics, game-statistics and crash-reporting SDK calls. Each
 * call runs against the activity stored by init, so init must come first. preInitSDK and initSDK
 * configure the SDK with the same key and channel, and the pause, resume, event, sign-off and
 * custom-log calls report to it. Every dispatch returns an empty string, and unknown names do
 * nothing.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

public class UmengUtil {

    private String TAG = "AdsUtil";
    public static UmengUtil mInstance = null;

    private AppActivity mActivity = null;



    public static synchronized UmengUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UmengUtil();
        }
        return mInstance;
    }

    /**
     * params is read only by onTestEvent, as the event label, and by generateCustomLog, as the log
     * text; the other names ignore it.
     */
    public String doMethod(String methodName, String params) {
        switch (methodName) {
            case "preInitSDK":
                preInitSDK();
                break;
            case "initSDK":
                initSDK();
                break;
            case "signOff":
                signOff();
                break;
            case "onTestEvent":
                onTestEvent(params);
                break;
            case "generateCustomLog":
                generateCustomLog(params);
                break;
            case "initGameAgent":
                initGameAgent();
                break;
            case "onResumeGame":
                onResumeGame();
                break;
            case "onPauseGame":
                onPauseGame();
                break;
            default:
                break;
        }
        return "";
    }

    public void init(AppActivity activity) {
        mActivity = activity;

    }

    private void generateCustomLog(String exception) {
        // The passed text becomes the log body and is filed under the fixed type "UmengException".
        UMCrash.generateCustomLog(exception, "UmengException");
    }

    private void initGameAgent() {
        Log.d(TAG, "nn 初始化游戏统计");
        UMGameAgent.init(mActivity);
    }

    private void initSDK() {
        Log.d(TAG, "nn 初始化友盟");
        // Uses the same key and channel strings as preInitSDK.
        UMConfigure.init(mActivity, "YOUR_UMENG_APPKEY", "native_vivo", UMConfigure.DEVICE_TYPE_PHONE, "");

        Bundle bundle = new Bundle();
        // Sets the crash SDK's mCallNativeDefaultHandler flag to true through its custom-info
        // bundle.
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);

        /** 注册回调 */
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return "umeng Register Crash";
            }
        });
    }

    private void onPauseGame() {
        Log.d(TAG, "nn 游戏统计暂停");
        MobclickAgent.onPause(mActivity);
    }

    private void onResumeGame() {
        Log.d(TAG, "nn 游戏统计继续");
        MobclickAgent.onResume(mActivity);
    }

    private void onTestEvent(String label) {
        Log.d(TAG, "nn onTestEvent");
        MobclickAgent.onEvent(mActivity, "onTestEvent", label);
    }

    private void preInitSDK() {
        Log.d(TAG, "nn 预初始化友盟");

        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(mActivity, "YOUR_UMENG_APPKEY", "native_vivo");

        // Page views are collected automatically instead of through manual page start and end
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void signOff() {
        Log.d(TAG, "nn 退出登录");
        MobclickAgent.onProfileSignOff();
    }
}
