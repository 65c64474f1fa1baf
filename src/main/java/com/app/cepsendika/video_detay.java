/*
 * Shows a video's title and plays the video with the YouTube Android Player API. onCreate takes
 * the title and video id from the launching intent's baslik and youtube extras and starts player
 * initialization. The success callback cues the video and starts playback after a delay. If
 * initialization fails in a way the user can resolve, an error dialog appears, and returning from
 * it runs initialization again through getYouTubePlayerProvider.
 */
package com.app.cepsendika;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class video_detay extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Request code that links the error dialog to the re-initialization in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private TextView duyuru_textview;
    private TextView tarih_textview;
    private TextView baslik_textview;
    /**
     * The video id from the intent, which onInitializationSuccess reads, so it has to be set
     * before initialization completes.
     */
    private String youtube;
    private UserSession session;
    private TextView begeni_sayisi;
    private ImageButton begen;
    private YouTubePlayerView youTubeView;
    private ImageView resim_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detay);
        session = new UserSession(getApplicationContext());

        Intent intent = getIntent();
        String baslik = intent.getStringExtra("baslik");
        // The launching intent must carry this extra, because length() is called on it below.
        youtube = intent.getStringExtra("youtube");

        baslik_textview = (TextView) findViewById(R.id.title);
        baslik_textview.setText(baslik);

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);

        // With an empty id the player view is hidden, but it is still initialized below.
        if (youtube.length() < 1){
            youTubeView.setVisibility(View.GONE);
        }

        //setup youtube player view
        youTubeView.initialize(YOUTUBE_API_KEY,this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        //play video
        if (!wasRestored && youtube.length() > 1) {
            player.cueVideo(youtube);
            // cueVideo only prepares the video, so play is posted on the main thread 3000 ms
            // later, unless the screen, and with it the player, is gone by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed())
                        player.play();
                }
            }, 3000);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors the user can resolve get the library's error dialog; any other error only shows a
        // toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = "Hata";
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // This runs for any result code of this request, so initialization is retried even if
            // the user dismissed the dialog.
            getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The player view itself serves as the provider.
        return youTubeView;
    }
}
