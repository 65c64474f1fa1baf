/*
 * Checks that MainActivity opens on the announcements with data loaded and that each bottom
 * navigation item puts its own fragment in the container.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.cepsendika.adapter.sendikayasorfragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends SunucuTestBase {

    @Test
    public void startShowsAnnouncementsAndNavigationReachesEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ekranda(main) instanceof anasayfa_fragment);
        assertEquals("Genel Kurul Toplantısı",
                ((TextView) satir(main, R.id.recycler, 2, 0).findViewById(R.id.baslik)).getText().toString());

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The two arrays pair by index; announcements come last because the screen starts there,
        // so every step is a real change of item.
        int[] ids = {R.id.nav_sinavlar, R.id.nav_videolar, R.id.nav_sor, R.id.nav_profil, R.id.nav_duyurular};
        Class<?>[] screens = {sinav_fragment.class, websitesi_fragment.class, sendikayasorfragment.class,
                profil_fragment.class, anasayfa_fragment.class};
        for (int i = 0; i < ids.length; i++) {
            navigation.setSelectedItemId(ids[i]);
            // The fragment commit is posted, so the main looper is idled before reading the
            // container.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], ekranda(main).getClass());
        }
    }

    /**
     * Whatever fragment currently sits in R.id.container.
     */
    private static Fragment ekranda(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
