/*
 * Runs one list screen: onCreateView inflates the shared layout, asks the subclass for an adapter
 * over liste, and starts getListe. getListe shows a loading dialog, empties liste, and posts one
 * form field to AppConfig.duyuru_al. A JSON-array answer is turned into rows by the subclass's
 * satir and appended to liste before the adapter is told; an error answer only closes the dialog
 * and logs. Subclasses supply the marker, the dialog title, the adapter and the row parser.
 */
package com.app.cepsendika;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that lists the rows one request returns; the request is told apart by its marker
 * field, and the literal answer "yok" means nothing to list.
 */
public abstract class liste_fragment<T> extends Fragment {

    private static final String TAG = liste_fragment.class.getSimpleName();
    /** The adapter keeps this same list object, so it is cleared and filled in place. */
    protected final List<T> liste = new ArrayList<>();
    /**
     * istek is the request's marker field, yukleniyor the loading dialog's title.
     */
    private final String istek, yukleniyor;
    private RecyclerView.Adapter<?> mAdapter;
    private ProgressDialog dialog;

    protected liste_fragment(String istek, String yukleniyor) {
        this.istek = istek;
        this.yukleniyor = yukleniyor;
    }

    /** The adapter over liste, with its tap listener set. */
    protected abstract RecyclerView.Adapter<?> adapter();

    /**
     * Builds one row from one element of the answer array; throwing stops the loop.
     */
    protected abstract T satir(JSONObject obj) throws JSONException;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.websitesi, container, false);
        dialog = new ProgressDialog(getActivity());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must come after inflating and before getListe, since the response handler notifies this
        // adapter.
        mAdapter = adapter();
        recyclerView.setAdapter(mAdapter);

        getListe();

        return view;
    }

    private void getListe() {

        dialog.setTitle(yukleniyor);
        dialog.show();
        // Clearing before the request means a reload drops the old rows.
        liste.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.duyuru_al, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d(TAG, "Gelen İlk Yanıtlar: " + response);
                // A literal yok answer skips both parsing and notifying.
                if (!response.equals("yok")) {
                    try {
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            liste.add(satir(jArr.getJSONObject(i)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.e(TAG, "Hata Oluştur" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // For sinavliste the form body is sinavliste=sinavliste.
                params.put(istek, istek);
                return params;
            }
        };
        // Caching is off so each opening of the screen asks the server again.
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
}
