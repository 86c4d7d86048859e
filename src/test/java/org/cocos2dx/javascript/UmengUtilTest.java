/*
 * Starts the activity, then sends each Umeng entry the same argument, in the order the game uses
 * them and ending with an unknown name, and expects an empty string from every one. The call name
 * is the assertion message, so a failure names the entry. After initSDK it also checks that the
 * crash SDK has an instance.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.uc.crashsdk.export.CrashApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengUtilTest {

    @Test
    public void scriptCallsRunThroughTheUmengSdkInTheGamesOrder() {
        Robolectric.buildActivity(AppActivity.class).setup();
        String[] calls = {"preInitSDK", "initSDK", "initGameAgent", "onResumeGame", "onTestEvent",
                "generateCustomLog", "onPauseGame", "signOff", "unknown"};
        for (String call : calls) {
            assertEquals(call, "", AppActivity.umengDoMethod(call, "level 3"));
            if (call.equals("initSDK")) {
                assertNotNull(CrashApi.getInstance());
            }
        }
    }
}
