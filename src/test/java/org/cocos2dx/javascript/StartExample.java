/*
 * Each call is parsed and matched by name and argument count against AppActivity's public methods,
 * then invoked statically with every argument as a String. After each call, the newest permission
 * request is handled if it has not been seen yet: it is granted in the shadow application and
 * answered to the activity. The main looper is then drained so that posted work, such as script
 * callbacks, runs before the return value is printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Start example, not part of the test run: Robolectric plays Android and the engine. It starts
 * AppActivity, makes the script calls given in -Dcalls ("method(arg,arg);..." on AppActivity),
 * allows the permission that a call asks for, and prints each call's return and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sends Android log output to standard output so it appears between the printed returns.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity.PermissionsRequest answered = null;
        // When the property is absent, the empty string splits into one blank piece, which is
        // skipped, so nothing is called.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String name = call.substring(0, call.indexOf('(')).trim();
            // A limit of -1 keeps trailing empty pieces: "f(a,)" gives two arguments, "a" and "",
            // and "f()" gives one empty argument, not none. Arguments are not trimmed.
            Object[] args = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).split(",", -1);
            // The first public method with that name and count is taken, including methods
            // inherited from Activity. A call with no match throws IllegalArgumentException.
            Method method = Arrays.stream(AppActivity.class.getMethods())
                    .filter(m -> m.getName().equals(name) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no call " + call));
            Object result = method.invoke(null, args);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Comparing by identity with the request answered last stops a request that is still
            // the latest from being answered again after later calls.
            if (request != null && request != answered) {
                answered = request;
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("allowed: " + String.join(", ", request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Drains the main looper, where the stub GL thread posts its work, so that callbacks
            // have run before the print.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call.trim() + " returned \"" + result + "\"");
        }
    }
}
