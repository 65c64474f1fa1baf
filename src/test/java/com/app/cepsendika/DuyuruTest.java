/*
 * Drives the announcement screens under Robolectric against server answers the assertions fix: the
 * list, the detail screen with and without an id, liking, and a detail screen whose announcement
 * is unknown or whose activity is destroyed. Server answers arrive asynchronously, so each check
 * on fetched data first waits with bekle.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DuyuruTest extends SunucuTestBase {

    @Test
    public void listShowsAnnouncementsWithImageAndTapOpensDetailWithItsFields() {
        MainActivity main = ekran(R.id.nav_duyurular);
        View row = satir(main, R.id.recycler, 2, 1);
        assertEquals("9", ((TextView) row.findViewById(R.id.begeni)).getText().toString());
        ImageView resim = row.findViewById(R.id.resim);
        // The image loads asynchronously, so the test waits for a drawable instead of asserting at
        // once.
        bekle(() -> resim.getDrawable() != null);

        row.performClick();
        Intent intent = sonAcilan(main);
        assertEquals(duyuru_detay.class.getName(), intent.getComponent().getClassName());
        // The extras must carry the tapped row's values, here the second announcement's.
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Toplu Sözleşme Görüşmeleri", intent.getStringExtra("baslik"));
        assertEquals("Tsz2026abcd", intent.getStringExtra("youtube"));
    }

    @Test
    public void detailWithIdFetchesTheAnnouncementAndCuesItsVideo() {
        // With an id, the fetched announcement replaces the stale title and like count passed in:
        // eski becomes the fetched title and 0 becomes 9.
        Intent intent = new Intent().putExtra("id", "2").putExtra("baslik", "eski").putExtra("begeni", "0");
        duyuru_detay detay = Robolectric.buildActivity(duyuru_detay.class, intent).setup().get();
        TextView player = detay.findViewById(R.id.youtube_view);
        bekle(() -> player.getText().toString().equals("Video: Tsz2026abcd"));
        assertEquals("Toplu Sözleşme Görüşmeleri", metin(detay, R.id.baslik));
        assertEquals("9", metin(detay, R.id.begeni_sayisi));
        assertEquals(View.VISIBLE, player.getVisibility());
        ImageView resim = detay.findViewById(R.id.resim);
        bekle(() -> resim.getDrawable() != null);
    }

    @Test
    public void detailWithoutIdShowsTheExtrasAndHidesAnEmptyVideo() {
        // Without an id the screen shows the extras as given; an empty youtube extra hides the
        // player.
        Intent intent = new Intent().putExtra("baslik", "Başlık").putExtra("duyuru", "Metin")
                .putExtra("tarih", "2026-12-10").putExtra("begeni", "4").putExtra("resim", "1.png").putExtra("youtube", "");
        duyuru_detay detay = Robolectric.buildActivity(duyuru_detay.class, intent).setup().get();
        assertEquals("Başlık", metin(detay, R.id.baslik));
        assertEquals("Metin", metin(detay, R.id.duyuru));
        assertEquals("4", metin(detay, R.id.begeni_sayisi));
        assertEquals(View.GONE, detay.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void likeShowsTheServersNewCountAndThanks() {
        uyeGiris("1001", "Ahmet Yılmaz");
        duyuru_detay detay = Robolectric.buildActivity(duyuru_detay.class, new Intent().putExtra("id", "1")).setup().get();
        // Waits for the fetched count 4 so the like acts on loaded data; the server then answers
        // 5.
        bekle(() -> metin(detay, R.id.begeni_sayisi).equals("4"));
        detay.findViewById(R.id.begen).performClick();
        toastBekle("Beğeniniz için teşekkür ederiz");
        assertEquals("5", metin(detay, R.id.begeni_sayisi));
    }

    @Test
    public void duyuruDetayyShowsItsLayout() {
        duyuru_detayy detayy = Robolectric.buildActivity(duyuru_detayy.class).setup().get();
        assertNotNull(detayy.findViewById(android.R.id.content));
        // The content view holds exactly one child, the inflated layout.
        assertEquals(1, ((android.view.ViewGroup) detayy.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void detailOfAnUnknownOrALeftAnnouncementDoesNotCrash() {
        // An unknown id: after a real second for the answer and two seconds of main-looper time,
        // the title must still be empty and nothing has crashed.
        duyuru_detay yok = Robolectric.buildActivity(duyuru_detay.class, new Intent().putExtra("id", "99").putExtra("baslik", "eski")).setup().get();
        long son = System.currentTimeMillis() + 1000;
        bekle(() -> System.currentTimeMillis() > son);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", metin(yok, R.id.baslik));

        ActivityController<duyuru_detay> c = Robolectric.buildActivity(duyuru_detay.class, new Intent().putExtra("id", "2")).setup();
        bekle(() -> metin(c.get(), R.id.baslik).equals("Toplu Sözleşme Görüşmeleri"));
        // Destroying after the data arrived, then running pending main-thread work, must leave the
        // player text empty.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", metin(c.get(), R.id.youtube_view));
    }
}
