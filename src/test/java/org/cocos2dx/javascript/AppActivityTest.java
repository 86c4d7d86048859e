/*
 * Uses Robolectric to check that starting AppActivity fills the static activity field, and that
 * the system and ads entries give scripts the expected strings. The first test sets locale, model
 * and brand before setup. It restores the default locale in finally, because Locale.setDefault is
 * global to the JVM and would otherwise leak into later tests. The second test checks that only
 * ads initSDK asks for READ_PHONE_STATE, then delivers a granted answer to the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startGivesTheDeviceFactsToTheScripts() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        ShadowBuild.setModel("Model X");
        ShadowBuild.setBrand("Brand Y");
        AppActivity started = Robolectric.buildActivity(AppActivity.class).setup().get();
        try {
            assertSame(started, AppActivity.activity);
            // With the default set to Simplified Chinese, only the language code "zh" comes back,
            // not the country as well.
            assertEquals("zh", AppActivity.systemDoMethod("getSystemLanguage"));
            assertEquals(Build.VERSION.RELEASE, AppActivity.systemDoMethod("getSystemVersion"));
            assertEquals("Model X", AppActivity.systemDoMethod("getSystemModel"));
            assertEquals("Brand Y", AppActivity.systemDoMethod("getDeviceBrand"));
            assertEquals("com.tencent.tmgp.zyqwxssj", AppActivity.systemDoMethod("getPackageName"));
            // An unknown method name gives an empty string rather than null or an exception.
            assertEquals("", AppActivity.systemDoMethod("getNothing"));

            ShadowTelephonyManager telephony = shadowOf(started.getSystemService(TelephonyManager.class));
            // With no permission granted to the app, the IMEI comes back empty, and it stays empty
            // after the telephony shadow's own phone-state flag is turned off.
            assertEquals("", AppActivity.systemDoMethod("getIMEI"));
            telephony.setReadPhoneStatePermission(false);
            assertEquals("", AppActivity.systemDoMethod("getIMEI"));

            // The IMEI comes back only after the shadow flag is on, the app holds the permission
            // and a device id is set.
            telephony.setReadPhoneStatePermission(true);
            shadowOf(started.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            telephony.setDeviceId("861234567890123");
            assertEquals("861234567890123", AppActivity.systemDoMethod("getIMEI"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void adsInitSdkAsksForThePhoneStateAndItsAnswerInitsTheAds() {
        AppActivity started = Robolectric.buildActivity(AppActivity.class).setup().get();
        // showBanner before initSDK returns empty and requests no permission.
        assertEquals("", AppActivity.adsDoMethod("showBanner", "id", "cb0"));
        assertNull(shadowOf(started).getLastRequestedPermission());

        assertEquals("", AppActivity.adsDoMethod("initSDK", "banner-id", "cb1"));
        ShadowActivity.PermissionsRequest request = shadowOf(started).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);
        // The grant is delivered by hand because Robolectric records the request but does not
        // answer it. Here that runs the ads SDK init, which only has to finish without throwing.
        started.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }
}
