/*
 * Binds a list of anasinav exam entries to RecyclerView rows inflated from sinav_ana_rec, filling
 * in a title, a description and a question-count line. The owner passes the list in through the
 * constructor and may register one OnItemClickListener. Taps on the row body and on the start
 * button both reach that listener with the tapped view, the row's item and its position.
 */
package com.app.cepsendika.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.R;
import com.app.cepsendika.model.anasinav;

import java.util.ArrayList;
import java.util.List;

public class anasinav_adapter extends RecyclerView.Adapter<anasinav_adapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list. It keeps the reference rather than a
     * copy, so the owner's later changes show after a notify call.
     */
    private List<anasinav> items = new ArrayList<>();
    private Context ctx;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * view is the widget that was clicked, either the row layout or the start button, so a
         * listener can tell the two apart by the view's id.
         */
        void onItemClick(View view, anasinav obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public anasinav_adapter(Context context, List<anasinav> items) {
        this.items = items;
        ctx = context;
    }



    /**
     * The five views are looked up once per inflated row, so each bind only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView baslik;
        public TextView aciklama;
        public TextView toplam_soru;
        public View lyt_parent;
        public Button sinav_baslat;

        public ViewHolder(View v) {
            super(v);
            baslik = (TextView) v.findViewById(R.id.sinav_baslik);
            aciklama = (TextView) v.findViewById(R.id.sinav_aciklama);
            toplam_soru = (TextView) v.findViewById(R.id.toplam_soru);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            sinav_baslat = (Button) v.findViewById(R.id.sinav_baslat);
        }
    }

    @Override
    public anasinav_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sinav_ana_rec, parent, false);
        anasinav_adapter.ViewHolder vh = new anasinav_adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final anasinav_adapter.ViewHolder holder, int position) {
        final anasinav item = items.get(position);

        holder.baslik.setText(item.getSinav_baslik());
        holder.aciklama.setText(item.getSinav_aciklama());
        // Example: a question count of 20 shows as Toplam Soru : 20.
        holder.toplam_soru.setText("Toplam Soru : " + item.getToplam_soru());





        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item,position);
                }
            }
        });

        // Sends the same callback as a row tap; only the view argument differs.
        holder.sinav_baslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item,position);
                }


            }
        });





    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }
}
