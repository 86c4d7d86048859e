/*
 * Answers script queries for device and app details as strings through one shared instance.
 * doMethod maps a method name to a getter, and any unknown name gives an empty string. The
 * package-name and IMEI getters read the static AppActivity.activity, so it must be set before
 * either is called.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class SystemUtil {

    public static SystemUtil mInstance = null;

    public static synchronized SystemUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SystemUtil();
        }
        return mInstance;
    }

    /**
     * Example: "getSystemModel" returns Build.MODEL, while a name not listed, such as "getModel",
     * falls to the default and returns "".
     */
    public String doMethod(String methodName) {

        switch (methodName) {
            case "getSystemLanguage":
                return getSystemLanguage();
            case "getSystemVersion":
                return getSystemVersion();
            case "getSystemModel":
                return getSystemModel();
            case "getDeviceBrand":
                return getDeviceBrand();
            case "getPackageName":
                return getPackageName();
            case "getIMEI":
                return getIMEI();
            default:
                break;
        }

        return "";
    }

    //返回系统语言
    private String getSystemLanguage() {
        // Gives the lowercase ISO language code of the default locale without the country part,
        // for example "zh" on a device set to Chinese (China).
        return Locale.getDefault().getLanguage();
    }

    //返回系统版本
    private String getSystemVersion() {
        // This is the release string the user sees, such as "10", not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    //返回手机型号
    private String getSystemModel() {
        return android.os.Build.MODEL;
    }

    //返回手机品牌
    private String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    //返回包名
    private String getPackageName() {
        return AppActivity.activity.getPackageName();
    }

    //返回IMEI
    private String getIMEI() {

        // AppActivity.activity must be set first. If the telephony service is unavailable, the
        // IMEI is refused (no permission, or Android 10 and later) or unknown, this returns an
        // empty string.
        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        String gsmIMEI = "";
        if (telephonyManager != null) {
            try {
                gsmIMEI = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                gsmIMEI = "";
            }
        }
        return gsmIMEI == null ? "" : gsmIMEI;
    }

}
