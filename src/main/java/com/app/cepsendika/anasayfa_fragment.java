/*
 * Fills the shared list from the duyuruliste request, turning each JSON object into a duyurumodel,
 * and passes a tapped row's seven fields to the detail screen as string extras.
 */
package com.app.cepsendika;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.adapter.duyuru_adapter;
import com.app.cepsendika.model.duyurumodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the announcements fetched from the server and opens duyuru_detay for the tapped row.
 */
public class anasayfa_fragment extends liste_fragment<duyurumodel> {

    public anasayfa_fragment() {
        // The marker is sent as both key and value of the form field; the text titles the loading
        // dialog.
        super("duyuruliste", "Duyurular Yükleniyor...");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        duyuru_adapter mAdapter = new duyuru_adapter(getActivity(), liste);
        mAdapter.setOnItemClickListener(new duyuru_adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, duyurumodel obj, int position) {
                // Every field travels as a string extra under the same key the JSON uses.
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
        return mAdapter;
    }

    @Override
    protected duyurumodel satir(JSONObject d) throws JSONException {
        // A missing key throws JSONException, which liste_fragment catches, so rows parsed before
        // it stay listed.
        return new duyurumodel(d.getString("id"), d.getString("baslik"), d.getString("duyuru"),
                d.getString("resim"), d.getString("youtube"), d.getString("tarih"), d.getString("begeni"));
    }
}
