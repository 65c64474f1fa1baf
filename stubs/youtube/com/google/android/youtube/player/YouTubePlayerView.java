/*
 * Stand-in for the YouTube Android Player API, which no registry serves and which plays through
 * the YouTube app: the player view. It initializes at once and shows, as text, which video was
 * cued and whether it plays. The player is released with its activity, and using it after that
 * throws.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {

    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void cueVideo(String videoId) {
        kullanilabilir();
        this.videoId = videoId;
        setText("Video: " + videoId);
    }

    @Override
    public void play() {
        kullanilabilir();
        if (videoId != null) {
            setText("Video: " + videoId + " (oynatılıyor)");
        }
    }

    private void kullanilabilir() {
        if (((Activity) getContext()).isDestroyed()) {
            throw new IllegalStateException("player released");
        }
    }
}
