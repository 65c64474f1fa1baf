/*
 * Checks the video list and the video_detay screen against the test server. A list row shows its
 * title, and tapping it starts video_detay with the baslik and youtube extras. The player view
 * first shows the cued video, then the playing text. An empty video id hides the player.
 * Destroying the activity before playback starts leaves the cued text as it was, without an error.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTest extends SunucuTestBase {

    @Test
    public void listShowsVideosAndTapOpensVideoScreen() {
        MainActivity main = ekran(R.id.nav_videolar);
        // Waits until at least two rows are laid out, then takes the first one; the expected title
        // and id come from the server's video data.
        View row = satir(main, R.id.recycler, 2, 0);
        assertEquals("Genel Kurul Konuşması", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent intent = sonAcilan(main);
        assertEquals(video_detay.class.getName(), intent.getComponent().getClassName());
        assertEquals("Genel Kurul Konuşması", intent.getStringExtra("baslik"));
        assertEquals("Gkurul2026x", intent.getStringExtra("youtube"));
    }

    @Test
    public void videoScreenCuesThenPlaysTheVideo() {
        Intent intent = new Intent().putExtra("baslik", "Konuşma").putExtra("youtube", "Gkurul2026x");
        video_detay video = Robolectric.buildActivity(video_detay.class, intent).setup().get();
        assertEquals("Konuşma", metin(video, R.id.title));
        assertEquals("Video: Gkurul2026x", metin(video, R.id.youtube_view));
        // The playing text shows up only after the looper is stepped, so video_detay starts
        // playback some time after it cues the video.
        bekle(() -> metin(video, R.id.youtube_view).equals("Video: Gkurul2026x (oynatılıyor)"));
    }

    @Test
    public void videoScreenHidesThePlayerWithoutAVideo() {
        Intent intent = new Intent().putExtra("baslik", "Ses kaydı").putExtra("youtube", "");
        video_detay video = Robolectric.buildActivity(video_detay.class, intent).setup().get();
        assertEquals(View.GONE, video.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void leavingBeforeThePlayerStartsLeavesTheReleasedPlayerAlone() {
        Intent intent = new Intent().putExtra("baslik", "Konuşma").putExtra("youtube", "Gkurul2026x");
        video_detay video = Robolectric.buildActivity(video_detay.class, intent).setup().pause().stop().destroy().get();
        // Three seconds of fake time run any delayed playback work. The text stays at the cued
        // value, so play was not called on the player, which throws once its activity is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Video: Gkurul2026x", metin(video, R.id.youtube_view));
    }
}
