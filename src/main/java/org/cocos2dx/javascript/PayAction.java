/*
 * Hands a purchase result to the script layer on the GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PayAction {

    static void payResultCB(int result, String callBack, String userID, String orderId) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                String callback = String.format("window.adbridge.payResultCB(%d,\"%s\",\"%s\",\"%s\")", result, callBack, userID, orderId);
                Cocos2dxJavascriptJavaBridge.evalString(callback);
            }
        });
    }
}
