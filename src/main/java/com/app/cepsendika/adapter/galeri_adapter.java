/*
 * Lists video entries as cards from video_item, each with a title, a date and a thumbnail fetched
 * from YouTube's image host for the entry's video id. Tapping a card passes the view, the entry
 * and its position to the optional OnItemClickListener, and the caller decides what to open.
 */
package com.app.cepsendika.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.R;
import com.app.cepsendika.model.galerimodel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class galeri_adapter extends RecyclerView.Adapter<galeri_adapter.ViewHolder> {

    private List<galerimodel> items = new ArrayList<>();
    /**
     * The context from the constructor, used here only for Picasso loads.
     */
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, galerimodel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public galeri_adapter(Context context, List<galerimodel> items) {
        this.items = items;
        ctx = context;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public TextView tarih;
        /**
         * The whole card serves as the click target.
         */
        public CardView lyt_parent;

        public ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            thumb = (ImageView) v.findViewById(R.id.thumb);
            tarih = (TextView) v.findViewById(R.id.tarih);
            lyt_parent = (CardView) v.findViewById(R.id.lyt_parent);

        }
    }

    @Override
    public galeri_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        galeri_adapter.ViewHolder vh = new galeri_adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final galeri_adapter.ViewHolder holder, int position) {
        final galerimodel item = items.get(position);


        holder.title.setText(item.getTitle());
        holder.tarih.setText(item.getTarih());


        String img = "https://img.youtube.com/vi/" + item.getVideoid() + "/hqdefault.jpg";
        Log.d("***", img);
        // The load is asynchronous, so the thumbnail appears in thumb once the download finishes.
        Picasso.with(ctx).load(img).into(holder.thumb);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is registered, a tap does nothing.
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
        // Ids are positions, not values taken from the item.
        return position;
    }
}
