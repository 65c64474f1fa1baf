/*
 * Shows a scrolling list of videos fetched from the server and opens a tapped video in
 * video_detay. onCreateView hides the host's action bar, wires a galeri_adapter to videoList and
 * calls getVideoListe. getVideoListe shows a progress dialog, clears videoList and posts a Volley
 * request. The response is parsed as a JSON array, its entries are appended to videoList, and the
 * adapter is notified afterwards. A row tap sends the entry's title and video id to video_detay as
 * intent extras.
 */
package com.app.cepsendika;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.cepsendika.adapter.galeri_adapter;
import com.app.cepsendika.model.galerimodel;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class websitesi_fragment extends Fragment {

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final int RECOVERY_REQUEST = 1;
    private View root_view;
    private TextView toolbar_title;
    private static final String TAG = websitesi_fragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ProgressDialog dialog;
    /**
     * Shared with mAdapter, and filled only by the response handler in getVideoListe.
     */
    private List<galerimodel> videoList = new ArrayList<>();
    private galeri_adapter mAdapter;
    private String youtube;
    private YouTubePlayer yplayer;
    private YouTubePlayerView youTubeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ( (AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.websitesi, container, false);
        // One dialog is created here and reused on every getVideoListe call, so onCreateView has
        // to run before that method.
        dialog = new ProgressDialog(getActivity());

        ResourcesCompat.getFont(getActivity(), R.font.bebas_beue_bold);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The adapter keeps this same list object, so filling videoList and calling
        // notifyDataSetChanged is enough to update the rows.
        mAdapter = new galeri_adapter(getActivity(), videoList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new galeri_adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, galerimodel obj, int position) {
                // position indexes videoList, which is the adapter's own list, so it matches the
                // tapped row.
                Log.d(TAG, "Yotube " + videoList.get(position).getVideoid());

                    youtube = videoList.get(position).getVideoid();
                    Intent intent = new Intent(getContext(), video_detay.class);
                    // video_detay reads the extras named baslik and youtube, so these names must
                    // match the ones it uses.
                    intent.putExtra("baslik", videoList.get(position).getTitle());
                    intent.putExtra("youtube", videoList.get(position).getVideoid());

                    startActivityForResult(intent, RECOVERY_REQUEST);

            }
        });

        getVideoListe();

        return view;
    }

    private void getVideoListe() {

        dialog.setTitle("Duyurular Yükleniyor...");
        dialog.show();
        // Clearing here before refilling in the response keeps repeated calls from adding
        // duplicate entries.
        videoList.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.duyuru_al, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d(TAG, "Gelen İlk Yanıtlar: " + response);
                // The server answers with the plain text yok when there is nothing to list. The
                // list then stays empty, and no notify call is made.
                if (!response.equals("yok")) {
                    try {

                        // Each element must be an object with the string fields id, youtube, title
                        // and tarih, where youtube holds the video id used for thumbnails and
                        // playback.
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject dataObj = jArr.getJSONObject(i);
                            String id = dataObj.getString("id");
                            String youtube = dataObj.getString("youtube");
                            String title = dataObj.getString("title");
                            String tarih = dataObj.getString("tarih");


                            galerimodel video = new galerimodel(id,youtube, title,tarih);
                            videoList.add(video);

                        }
                    } catch (JSONException e) {
                        // A malformed entry stops parsing at that point. Entries added before it
                        // stay in videoList, and the notify below still shows them.
                        e.printStackTrace();
                    }

                    // Volley delivers responses on the main thread, so the adapter can be notified
                    // directly here.
                    mAdapter.notifyDataSetChanged();
                } else {
                    Log.d(TAG, "Saat yok ekranı çalışacak");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed on failure as well, and videoList stays empty after the
                // clear above.
                dialog.dismiss();
                Log.e(TAG, "Hata Oluştur" + error.toString());

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a form parameter in the POST body, with the same string as both key and
                // value.
                params.put("vidoeliste", "vidoeliste");


                return checkParams(params);
            }

            // Replaces any null value with an empty string before Volley encodes the body.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

        };
        // Caching is turned off, so every call reaches the server.
        strReq.setShouldCache(false);
        // Handed to AppController's addToRequestQueue with the tag req_login.
        AppController.getInstance().addToRequestQueue(strReq, "req_login");


    }


}
