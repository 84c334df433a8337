/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve.
 * Plain: told when the player's controls hide or show and when its speed toggle switches.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface ControlViewListener {
    void onControlViewHidden(boolean hidden);

    void onSpeedToggle(boolean doubleSpeed);
}
