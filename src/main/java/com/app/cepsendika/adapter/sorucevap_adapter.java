/*
 * Binds sorucevapmodel entries to soru_item rows. It reads the caller's list directly, so changes
 * the caller makes appear once it calls a notify method. Each row shows soran_isim, soran_tarih,
 * toplam and soru. cevap_tarih and cevap are shown only when toplam is "2"; otherwise the row
 * shows a waiting text and a blank date.
 */
package com.app.cepsendika.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.R;
import com.app.cepsendika.model.sorucevapmodel;

import java.util.ArrayList;
import java.util.List;

public class sorucevap_adapter extends RecyclerView.Adapter<sorucevap_adapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the empty default is never bound.
     */
    private List<sorucevapmodel> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, sorucevapmodel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public sorucevap_adapter(Context context, List<sorucevapmodel> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.soru_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final sorucevapmodel p = items.get(position);

        holder.soran_isim.setText(p.getSoran_isim());
        holder.soran_tarih.setText(p.getSoran_tarih());
        holder.toplam.setText(p.getToplam());
        holder.soru.setText(p.getSoru());

        // Only the exact string "2" shows the stored cevap. "1", " 2" or any other value shows the
        // waiting text instead.
        if (p.getToplam().equals("2")){

            holder.cevap_tarih.setText(p.getCevap_tarih());
            holder.cevap.setText(p.getCevap());

        } else {

            // Both fields are reset in this branch because rows are recycled, and a row last bound
            // to an entry with toplam "2" would otherwise keep that entry's cevap.
            holder.cevap_tarih.setText("");
            holder.cevap.setText("Yanıt Bekleniyor....");


        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so it changes whenever entries shift.
        return position;
    }

    /**
     * Looks up the six TextViews once per inflated row, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView soran_isim;
        public TextView soran_tarih;
        public TextView soru;
        public TextView cevap_tarih;
        public TextView cevap;
        public TextView toplam;

        public ViewHolder(View v) {
            super(v);
            soran_isim = (TextView) v.findViewById(R.id.soran);
            soran_tarih = (TextView) v.findViewById(R.id.soran_tarih);
            soru = (TextView) v.findViewById(R.id.soru);
            cevap_tarih = (TextView) v.findViewById(R.id.cevap_tarih);
            cevap = (TextView) v.findViewById(R.id.cevap);
            toplam = (TextView) v.findViewById(R.id.toplam);

        }
    }
}
