// Stand-in for the Cocos2d-x engine's script bridge (no script engine runs here): it logs the
// script that it is handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only logs; the engine evaluates the script.
     */
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}
