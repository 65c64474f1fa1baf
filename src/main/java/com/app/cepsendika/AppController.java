/*
 * Creates one Volley request queue when the process starts and exposes it through a static
 * instance, so any screen can add a tagged request to it.
 */
package com.app.cepsendika;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application; it holds the one Volley queue that every screen's requests go through.
 */
public class AppController extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
