/*
 * Starts a fresh SendikaServer on a free loopback port before each Robolectric test and stops it
 * afterwards. Before each test it points AppConfig's static URLs at that server. Its helpers open
 * MainActivity on a bottom-navigation screen, wait for asynchronous results by stepping the main
 * looper, read view text and take the next started Intent. bekle drives toastBekle and satir, and
 * the @Before method must run before any screen that loads data is opened.
 */
package com.app.cepsendika;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sendika.SendikaServer;

/**
 * Runs the app under Robolectric against the stand-in union server, started on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SunucuTestBase {

    protected SendikaServer server;

    @Before
    public void sunucuBaslat() throws Exception {
        // Port 0 lets the system pick a free port, and getPort reads back the real one, so
        // repeated runs don't collide on a fixed port.
        server = new SendikaServer(0);
        AppConfig.sendika_url = "http://127.0.0.1:" + server.getPort() + "/";
        AppConfig.duyuru_al = AppConfig.sendika_url + "mobil.php";
    }

    @After
    public void sunucuDurdur() {
        server.stop();
    }

    /** Runs the main looper, in steps of fake time, until the condition holds. */
    protected static void bekle(BooleanSupplier kosul) {
        // The deadline is measured in wall-clock time because idleFor moves only Robolectric's
        // fake clock. The 5 ms sleep gives the server and the app's background threads real time
        // to answer.
        long son = System.currentTimeMillis() + 10000;
        while (!kosul.getAsBoolean()) {
            if (System.currentTimeMillis() > son) {
                // fail throws AssertionError, which ends the loop once 10 seconds of real time
                // have passed.
                fail("zaman aşımı");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void toastBekle(String metin) {
        bekle(() -> metin.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void uyeGiris(String sicilno, String isim) {
        new UserSession(org.robolectric.RuntimeEnvironment.getApplication())
                .createUserLoginSession(isim, sicilno, "5321112233", "Ankara", "Muhasebe", "1");
    }

    /** Starts the app and switches its bottom navigation to the given screen. */
    protected static MainActivity ekran(int navId) {
        // setup() takes the activity through create, start and resume. idle() then runs the work
        // posted by the navigation switch, but network results can still arrive later, so callers
        // wait with bekle or satir.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(navId);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The row at the position once the list holds at least count rows. */
    protected static View satir(Activity a, int recyclerId, int count, int position) {
        bekle(() -> {
            RecyclerView r = a.findViewById(recyclerId);
            return r != null && r.getChildCount() >= count;
        });
        // getChildAt indexes laid-out child views, not adapter positions, so position should be
        // below count.
        return ((RecyclerView) a.findViewById(recyclerId)).getChildAt(position);
    }

    protected static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static Intent sonAcilan(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // gives the next intent or null.
        return shadowOf(a).getNextStartedActivity();
    }
}
