/*
 * Renders announcement items as rows from newsitem, each showing a title, body, date, like count
 * and an image loaded through Picasso. The image URL is built from AppConfig.sendika_url, the
 * duyuru/ folder and the item's file name. A tap on the row body goes to the optional
 * OnItemClickListener with the item and its position.
 */
package com.app.cepsendika.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.AppConfig;
import com.app.cepsendika.R;
import com.app.cepsendika.model.duyurumodel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class duyuru_adapter extends RecyclerView.Adapter<duyuru_adapter.ViewHolder> {

    private List<duyurumodel> items = new ArrayList<>();
    /**
     * Kept from the constructor and passed to Picasso as the context for each image load.
     */
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, duyurumodel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public duyuru_adapter(Context context, List<duyurumodel> items) {
        this.items = items;
        ctx = context;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView baslik;
        public TextView duyuru;
        public TextView tarih;
        public ImageView resim;
        public View lyt_parent;
        public TextView begeni;

        public ViewHolder(View v) {
            super(v);
            baslik = (TextView) v.findViewById(R.id.baslik);
            duyuru = (TextView) v.findViewById(R.id.duyuru);
            tarih = (TextView) v.findViewById(R.id.tarih);
            resim = (ImageView) v.findViewById(R.id.resim);
           lyt_parent = v.findViewById(R.id.lyt_parent);
            begeni =  (TextView) v.findViewById(R.id.begeni);
        }
    }

    @Override
    public duyuru_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem, parent, false);
        duyuru_adapter.ViewHolder vh = new duyuru_adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final duyuru_adapter.ViewHolder holder, int position) {
        final duyurumodel item = items.get(position);

        holder.baslik.setText(item.getBaslik());
        holder.duyuru.setText(item.getDuyuru());
        holder.tarih.setText(item.getTarih());
        holder.begeni.setText(item.getBegeni());


        // Example: a resim of a.jpg gives sendika_url followed by duyuru/a.jpg, so sendika_url has
        // to end with its own slash.
        String sendika = AppConfig.sendika_url + "duyuru/" + item.getResim();
        Log.d("***",sendika);
        // Picasso loads the image asynchronously into this holder's ImageView, and rebinding a
        // recycled holder starts a new load for the new item's URL.
        Picasso.with(ctx).load(sendika).into(holder.resim);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is registered, the tap does nothing.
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
        // Ids are positions, so they follow list order rather than the item.
        return position;
    }
}
