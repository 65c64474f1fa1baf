package com.app.cepsendika;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.app.cepsendika.adapter.duyuru_adapter;
import com.app.cepsendika.model.duyurumodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the announcements fetched from the server and opens duyuru_detay for the tapped row.
 */
public class anasayfa_fragment extends Fragment {

    private static final String TAG = anasayfa_fragment.class.getSimpleName();
    private ProgressDialog dialog;
    private List<duyurumodel> duyuruList = new ArrayList<>();
    private duyuru_adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.websitesi, container, false);
        dialog = new ProgressDialog(getActivity());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new duyuru_adapter(getActivity(), duyuruList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new duyuru_adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, duyurumodel obj, int position) {
                Intent intent = new Intent(getContext(), duyuru_detay.class);
                intent.putExtra("id", obj.getId());
                intent.putExtra("baslik", obj.getBaslik());
                intent.putExtra("duyuru", obj.getDuyuru());
                intent.putExtra("resim", obj.getResim());
                intent.putExtra("youtube", obj.getYoutube());
                intent.putExtra("tarih", obj.getTarih());
                intent.putExtra("begeni", obj.getBegeni());
                startActivity(intent);
            }
        });

        getDuyuruListe();

        return view;
    }

    private void getDuyuruListe() {

        dialog.setTitle("Duyurular Yükleniyor...");
        dialog.show();
        duyuruList.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.duyuru_al, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d(TAG, "Gelen İlk Yanıtlar: " + response);
                if (!response.equals("yok")) {
                    try {
                        JSONArray jObj = new JSONArray(response);
                        for (int i = 0; i < jObj.length(); i++) {
                            JSONObject d = jObj.getJSONObject(i);
                            duyuruList.add(new duyurumodel(d.getString("id"), d.getString("baslik"), d.getString("duyuru"),
                                    d.getString("resim"), d.getString("youtube"), d.getString("tarih"), d.getString("begeni")));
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
                params.put("duyuruliste", "duyuruliste");
                return params;
            }
        };
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
}
