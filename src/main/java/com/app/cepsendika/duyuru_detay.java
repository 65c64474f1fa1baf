/*
 * Shows one record's tarih, baslik, duyuru text, resim image, begeni count and optional YouTube
 * video. onCreate takes one of two paths: if the launch extras hold "id", DuyuruAl fetches the
 * record from AppConfig.duyuru_al and a VolleyCallBack fills the views; otherwise the views are
 * filled straight from the intent extras. The player is initialized at once, and
 * onInitializationSuccess reads the shared youtube field only 1500 ms later, by which time either
 * path may have set it. The begen button calls SetBegeni, which posts to the same endpoint and
 * writes the returned count into begeni_sayisi.
 */
package com.app.cepsendika;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class duyuru_detay extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Record values shared by onCreate, the DuyuruAl reply handler, the delayed cue and the click
     * handlers; a parsed DuyuruAl reply overwrites every one of them, idsi included.
     */
    private String duyuru, tarih, baslik, resim,youtube,idsi;
    private ImageView resim_view;
    private boolean veribekle=false;
    /**
     * begeni_sayisi is looked up only inside the fill step, before the begen listener is attached
     * there, so SetBegeni's reply always finds it set.
     */
    private TextView duyuru_textview, tarih_textview, baslik_textview,begeni_sayisi;
    private UserSession session;
    private ImageButton begen;

    /**
     * Request code for the YouTube error dialog; onActivityResult retries initialization only when
     * a result carries it.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    String begenim;
    private void initToolbar() {

    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_duyuru_detay);

        session = new UserSession(getApplicationContext());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Starts player setup before any record data is known; the outcome arrives later in
        // onInitializationSuccess or onInitializationFailure, with this activity as the listener.
        youTubeView.initialize(YOUTUBE_API_KEY, this);
        tarih_textview = (TextView) findViewById(R.id.tarih);
        baslik_textview = (TextView) findViewById(R.id.baslik);
        duyuru_textview = (TextView) findViewById(R.id.duyuru);

        resim_view = (ImageView) findViewById(R.id.resim);


        // The "id" extra picks the path: with it the record is fetched from the server, without it
        // every value comes from the extras.
        if (extras.containsKey("id")){
            // These extras are provisional on this path, since a parsed DuyuruAl reply replaces
            // them; youtube is not read here, so only the reply can set it.
            idsi=intent.getStringExtra("id");
            tarih=intent.getStringExtra("tarih");
            baslik=intent.getStringExtra("baslik");
            duyuru=intent.getStringExtra("duyuru");
            resim=intent.getStringExtra("resim");
            begenim=intent.getStringExtra("begeni");

            Log.e("*","************************Firebase gelen id "+extras.getString("id"));
            veribekle=true;
            // Volley delivers the reply on the main thread, so the callback may touch views. If
            // the request fails or a key is missing, the callback never runs: the views keep their
            // layout defaults and the begen button gets no listener.
            DuyuruAl(extras.getString("id"), new VolleyCallBack() {
                @Override
                public void onSuccess() {
                    tarih_textview.setText(tarih);
                    baslik_textview.setText(baslik);
                    duyuru_textview.setText(duyuru);
                    begeni_sayisi = (TextView) findViewById(R.id.begeni_sayisi);
                    begeni_sayisi.setText(""+begenim);

                    begen = (ImageButton) findViewById(R.id.begen);
                    begen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // idsi is read at click time, so it holds the id from the server
                            // reply.
                            SetBegeni(idsi,session.getSicilNo());
                        }
                    });
                    // The image URL is AppConfig.sendika_url, then "/duyuru/", then resim; e.g.
                    // resim "a.jpg" loads <sendika_url>/duyuru/a.jpg, fetched asynchronously by
                    // Picasso.
                    String url =AppConfig.sendika_url + "/duyuru/" + resim;
                     Picasso.with(getApplicationContext()).load(url).into(resim_view);
                    initToolbar();
                    // Only an empty value hides the player, while the delayed cue needs more than
                    // one character, so a one-character value leaves the player visible but
                    // uncued.
                    if (youtube.length()<1){
                        youTubeView.setVisibility(View.GONE);
                    }
                    Log.d("*","******************** Youtube "+youtube+" Length "+youtube.length());
                }
            });
        }
        else{
            idsi=intent.getStringExtra("id");
            tarih=intent.getStringExtra("tarih");
            baslik=intent.getStringExtra("baslik");
            duyuru=intent.getStringExtra("duyuru");
            resim=intent.getStringExtra("resim");
            begenim=intent.getStringExtra("begeni");
            // Here youtube comes from the extras, so it is already set when the 1500 ms cue reads
            // it.
            youtube=intent.getStringExtra("youtube");
            tarih_textview = (TextView) findViewById(R.id.tarih);
            baslik_textview = (TextView) findViewById(R.id.baslik);
            duyuru_textview = (TextView) findViewById(R.id.duyuru);

            resim_view = (ImageView) findViewById(R.id.resim);

            tarih_textview.setText(tarih);
            baslik_textview.setText(baslik);
            duyuru_textview.setText(duyuru);
            begeni_sayisi = (TextView) findViewById(R.id.begeni_sayisi);
            begeni_sayisi.setText(""+begenim);

            begen = (ImageButton) findViewById(R.id.begen);
            begen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetBegeni(idsi,session.getSicilNo());
                }
            });
            String url =AppConfig.sendika_url + "/duyuru/" + resim;
            Picasso.with(getApplicationContext()).load(url).into(resim_view);
            initToolbar();
            if (youtube.length()<1){
                youTubeView.setVisibility(View.GONE);
            }
            Log.d("*","******************** Youtube "+youtube+" Length "+youtube.length());
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // Only a fresh player, not a restored one, is cued. cueVideo loads the video without
        // starting playback.
        if (!wasRestored){
            // Reading youtube 1500 ms later, rather than at once, lets a DuyuruAl reply that lands
            // within that time supply the value; without one, or once the screen is gone, nothing
            // is cued.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (youtube != null && youtube.length()>1 && !isDestroyed())
                        player.cueVideo(youtube);

                }
            }, 1500);

        }

    }

    /**
     * A recoverable error shows the library's dialog, whose result comes back to onActivityResult
     * with RECOVERY_REQUEST; any other error only shows a toast and leaves the player unset.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if(youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "Hata", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code triggers the retry, as long as the request code matches.
        if(requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this);
        }

    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Posts duyuru_id with a fixed duyurual flag and expects one JSON object with the keys id,
     * tarih, baslik, duyuru, resim, begeni and youtube. A missing key throws JSONException, which
     * is only logged, and a network or HTTP failure is only logged too; in both cases callback is
     * never called.
     */
    private void DuyuruAl(final String duyuruid, final VolleyCallBack callback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("***", "***** Gelen Response : " + response);
                try
                {
                    // The callback runs only once every key has been read.
                    JSONObject jsonObject = new JSONObject(response);
                    // Parsing json object response
                    // response will be a json object
                    idsi = jsonObject.getString("id");
                    tarih = jsonObject.getString("tarih");
                    baslik = jsonObject.getString("baslik");
                    duyuru = jsonObject.getString("duyuru");
                    resim = jsonObject.getString("resim");
                    begenim = jsonObject.getString("begeni");
                    // Fields are assigned one at a time, so when a later key is missing the
                    // earlier fields already hold reply values although no view is refreshed.
                    youtube = jsonObject.getString("youtube");
                    callback.onSuccess();


                } catch (JSONException e)
                {
                    Log.e("*", "Duyuru Error: " + e.toString());
                }



            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("*", "Login Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("duyuru_id", duyuruid);
                // All requests in these files go to AppConfig.duyuru_al; a fixed flag parameter
                // such as this one, or loginmobil, begeni, anketliste or anketgonder, is what sets
                // them apart.
                params.put("duyurual", "duyurual");
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,
                "req_login");
    }

    /**
     * Called only after a response arrives and parses.
     */
    public interface VolleyCallBack {
        void onSuccess();
    }


    /**
     * Posts duyuru_id, the sicilno argument and a fixed begeni flag, and expects a JSON object
     * whose begeni value is the new count, which replaces the label text before the toast. A reply
     * without begeni throws JSONException and is dropped without logging, so the label keeps its
     * old value; each click sends a fresh request.
     */
    private void SetBegeni(final String duyuruid,final String sicilno) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("***", "***** Gelen Response : " + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // Parsing json object response
                    // response will be a json object
                    Log.d("***", "***** Yeni Sayaç : " + jsonObject.getString("begeni"));
                    begeni_sayisi.setText(jsonObject.getString("begeni"));
                    Toast.makeText(getApplicationContext(), "Beğeniniz için teşekkür ederiz", Toast.LENGTH_SHORT).show();
                } catch (JSONException e)
                {

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("*", "Login Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("duyuru_id", duyuruid);
                params.put("sicilno", sicilno);
                params.put("begeni", "begeni");
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,
                "req_login");
    }


}
