/*
 * Bridges script calls for an ads feature to the activity. init stores the activity and layout;
 * doMethod then records the callback and, for "initSDK", saves the given ID and asks the activity
 * to request permissions.
 */
package org.cocos2dx.javascript;

import android.widget.FrameLayout;

public class AdsUtil {

    private String TAG = "nn AdsUtil";
    private String appID = "";
    private String mCallback = "";

    public static AdsUtil mInstance = null;

    static AppActivity mActivity = null;
    private static FrameLayout mLayout;
    private static FrameLayout mLayoutBottom;

    public static synchronized AdsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AdsUtil();
        }
        return mInstance;
    }

    /**
     * Every call returns an empty string, and an unknown method name only overwrites the stored
     * callback.
     */
    public String doMethod(String methodName, String params, String cb) {
        mCallback = cb;

        switch (methodName) {
            case "initSDK":
                initSDK(params);
                break;
            default:
                break;
        }
        return "";
    }

    public void init(AppActivity activity, FrameLayout layout) {
        mActivity = activity;
        mLayout = layout;

    }

    private void initSDK(String bannerAppId) {

        appID = bannerAppId;
        //请求权限
        mActivity.requestPermission();

    }

    public void doInitSDK() {
    }

}
