/*
 * Fills the shared list from the sinavliste request, one anasinav per JSON object, and opens the
 * exam screen for a tapped row with its id.
 */
package com.app.cepsendika;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.adapter.anasinav_adapter;
import com.app.cepsendika.model.anasinav;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the exams fetched from the server; the row or its start button opens test.
 */
public class sinav_fragment extends liste_fragment<anasinav> {

    public sinav_fragment() {
        super("sinavliste", "Sınavlar Yükleniyor...");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        anasinav_adapter mAdapter = new anasinav_adapter(getActivity(), liste);
        mAdapter.setOnItemClickListener(new anasinav_adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, anasinav obj, int position) {
                Intent intent = new Intent(getContext(), test.class);
                // Converted to a String extra; getStringExtra, as the tests use, returns null for
                // an int extra.
                intent.putExtra("sinavid", String.valueOf(obj.getSinav_id()));
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected anasinav satir(JSONObject s) throws JSONException {
        // getInt throws JSONException when a value can't be read as an int, which drops that row
        // and all rows after it.
        return new anasinav(s.getInt("sinav_id"), s.getString("sinav_baslik"),
                s.getString("sinav_aciklama"), s.getInt("toplam_soru"));
    }
}
