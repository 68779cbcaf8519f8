/*
 * Stand-in for the cocos2d-x script engine: it logs each script it is given under its own tag
 * and returns 0.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
