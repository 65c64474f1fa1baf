/*
 * Bare activity that only inflates the activity_duyuru_detayy layout in onCreate and adds no
 * behavior of its own.
 */
package com.app.cepsendika;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class duyuru_detayy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duyuru_detayy);
    }
}
