package com.ixtenex.client.event;

/**
 * Tells an open video detail screen to show another video.
 */
public class ChangeVideoDataEvent {
    private final int videoId;

    public ChangeVideoDataEvent(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }
}
