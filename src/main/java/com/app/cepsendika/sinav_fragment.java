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
import com.app.cepsendika.adapter.anasinav_adapter;
import com.app.cepsendika.model.anasinav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the exams fetched from the server; the row or its start button opens test.
 */
public class sinav_fragment extends Fragment {

    private static final String TAG = sinav_fragment.class.getSimpleName();
    private ProgressDialog dialog;
    private List<anasinav> sinavList = new ArrayList<>();
    private anasinav_adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.websitesi, container, false);
        dialog = new ProgressDialog(getActivity());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new anasinav_adapter(getActivity(), sinavList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new anasinav_adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, anasinav obj, int position) {
                Intent intent = new Intent(getContext(), test.class);
                intent.putExtra("sinavid", String.valueOf(obj.getSinav_id()));
                startActivity(intent);
            }
        });

        getSinavListe();

        return view;
    }

    private void getSinavListe() {

        dialog.setTitle("Sınavlar Yükleniyor...");
        dialog.show();
        sinavList.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.duyuru_al, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d(TAG, "Gelen İlk Yanıtlar: " + response);
                if (!response.equals("yok")) {
                    try {
                        JSONArray jObj = new JSONArray(response);
                        for (int i = 0; i < jObj.length(); i++) {
                            JSONObject s = jObj.getJSONObject(i);
                            sinavList.add(new anasinav(s.getInt("sinav_id"), s.getString("sinav_baslik"),
                                    s.getString("sinav_aciklama"), s.getInt("toplam_soru")));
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
                params.put("sinavliste", "sinavliste");
                return params;
            }
        };
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
}
