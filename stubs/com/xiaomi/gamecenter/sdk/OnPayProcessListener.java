/*
 * Stand-in for the game-center SDK's pay result listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
