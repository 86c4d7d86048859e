/*
 * Starts the game activity and links the scripts to four native helpers. onCreate stores the
 * instance in the static field and initialises the ads, Umeng and YSDK helpers, in that order.
 * Each static *DoMethod entry passes its string arguments to one helper singleton and returns that
 * helper's string. Ads initSDK leads to a READ_PHONE_STATE request, and any answer to a permission
 * request runs the ads helper's doInitSDK.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Holds the most recently created activity. It stays null until onCreate runs and is never
     * cleared here.
     */
    public static AppActivity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AdsUtil.getInstance().init(this, mFrameLayout);
        UmengUtil.getInstance().init(this);
        YSDKUtil.getInstance().init(this);
    }

    //请求权限
    public void requestPermission() {
        // Request code 1 is never checked when the answer arrives, so any code would lead to the
        // same result.
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ads SDK init runs whatever the request code or grant results are, so a denied
        // permission still leads to it.
        AdsUtil.getInstance().doInitSDK();
    }

    // Called by the scripts through the engine's bridge.
    public static String systemDoMethod(String methodName) {
        return SystemUtil.getInstance().doMethod(methodName);
    }

    public static String adsDoMethod(String methodName, String params, String cb) {
        return AdsUtil.getInstance().doMethod(methodName, params, cb);
    }

    public static String umengDoMethod(String methodName, String params) {
        return UmengUtil.getInstance().doMethod(methodName, params);
    }

    public static String ysdkDoMethod(String methodName, String type, String cb) {
        return YSDKUtil.getInstance().doMethod(methodName, type, cb);
    }
}
