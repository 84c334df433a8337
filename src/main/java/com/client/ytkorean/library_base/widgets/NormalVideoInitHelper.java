package com.client.ytkorean.library_base.widgets;

import android.app.Activity;

/**
 * Stand-in for the GSY player set-up: the only part kept is the back button, which acts like the
 * system back key of the screen holding the player.
 */
public class NormalVideoInitHelper {

    public void setupPlayer(NormalGSYVideoPlayer player, Activity activity) {
        player.getBackButton().setOnClickListener(v -> activity.onBackPressed());
    }
}
