/*
 * Hosts one fragment at a time in the container view and swaps it whenever a bottom navigation
 * item is chosen; every switch goes through ekranAc, which replaces whatever is shown.
 */
package com.app.cepsendika;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.cepsendika.adapter.sendikayasorfragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: the announcements first, and a bottom navigation between the five screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Each of the four named items gets a fresh fragment; any other id, the announcements item
        // among them, falls to the default and shows anasayfa_fragment.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_sinavlar:
                        return ekranAc(new sinav_fragment());
                    case R.id.nav_videolar:
                        return ekranAc(new websitesi_fragment());
                    case R.id.nav_sor:
                        return ekranAc(new sendikayasorfragment());
                    case R.id.nav_profil:
                        return ekranAc(new profil_fragment());
                    default:
                        return ekranAc(new anasayfa_fragment());
                }
            }
        });

        // On a recreation the fragment manager restores the shown fragment itself, so only a first
        // start adds the announcements.
        if (savedInstanceState == null) {
            ekranAc(new anasayfa_fragment());
        }
    }

    private boolean ekranAc(Fragment fragment) {
        // commit() runs the transaction later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
