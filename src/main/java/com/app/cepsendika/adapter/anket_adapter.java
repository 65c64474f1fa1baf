/*
 * Shows poll items as rows from anket_items, each with a question, two radio options, a progress
 * bar and a percentage text for each option, and a total vote count. Binding puts a row into
 * either a locked state, when the user has already voted, or an open state with the option group
 * shown. A tap on the submit button works out the chosen option, hands the item, position and
 * choice to the registered ClickListener, and then locks that row at once. The public secim field
 * is shared by every row, and each row's radio group listener also writes it.
 */
package com.app.cepsendika.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cepsendika.R;
import com.app.cepsendika.model.anketmodel;

import java.util.ArrayList;
import java.util.List;

public class anket_adapter extends RecyclerView.Adapter<anket_adapter.ViewHolder> {

    private List<anketmodel> items = new ArrayList<>();
    private Context ctx;
    /**
     * Must be set before any submit tap, because the submit handler calls it without a null check.
     */
    private ClickListener clickListener;
    /**
     * secim is the option last checked in any row. A submit sends its own row's checked option,
     * and option 1 when nothing is checked there.
     */
    public int secim = 1;

    public interface ClickListener {
        /**
         * select is 1 or 2, the option to record for obj.
         */
        void anketgonderclicked(View view, anketmodel obj, int position,int select);
    }

    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public anket_adapter(Context context, List<anketmodel> items) {
        this.items = items;
        ctx = context;
    }



    /**
     * Holds every view of a poll row, including the plain-text option labels secenek1a and
     * secenek2b that sit beside the progress bars.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView anket_soru;
        public RadioButton secenek1;
        public RadioButton secenek2;
        public ProgressBar progres1a;
        public TextView progrestext1a;
        public ProgressBar progres2b;
        public TextView progrestext2b;
        public TextView toplam_oy;
        public Button anket_gonder;
        public RadioGroup rdgrup;
        public TextView secenek1a;
        public TextView secenek2b;
        public View alt_bolum;


        public ViewHolder(View v) {
            super(v);
            anket_soru = (TextView) v.findViewById(R.id.anket_soru);
            secenek1 = (RadioButton) v.findViewById(R.id.secenek1);
            secenek2 = (RadioButton) v.findViewById(R.id.secenek2);
            progres1a = (ProgressBar) v.findViewById(R.id.progres1a);
            progrestext1a = (TextView) v.findViewById(R.id.progrestext1a);
            progres2b = (ProgressBar) v.findViewById(R.id.progres2b);
            progrestext2b = (TextView) v.findViewById(R.id.progrestext2b);
            toplam_oy = (TextView) v.findViewById(R.id.toplam_oy);
            anket_gonder = (Button) v.findViewById(R.id.anket_gonder);
            rdgrup = (RadioGroup)  v.findViewById(R.id.radioGroup);
            secenek1a = (TextView) v.findViewById(R.id.secenek1a);
            secenek2b = (TextView) v.findViewById(R.id.secenek2b);
            alt_bolum = v.findViewById(R.id.altbolum);

        }
    }

    @Override
    public anket_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.anket_items, parent, false);
        anket_adapter.ViewHolder vh = new anket_adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final anket_adapter.ViewHolder holder, int position) {
        final anketmodel item = items.get(position);

        holder.anket_soru.setText(item.getAnket_soru());
        holder.secenek1.setText(item.getSecenek1());
        holder.secenek1a.setText(item.getSecenek1());
        holder.secenek2.setText(item.getSecenek2());
        holder.secenek2b.setText(item.getSecenek2());
        // getProgres1 must return integer text such as 45, because Integer.valueOf throws
        // NumberFormatException on anything else; the parsed number becomes the bar's progress.
        holder.progres1a.setProgress(Integer.valueOf(item.getProgres1()));
        holder.progrestext1a.setText(item.getProgres1text());
        holder.progres2b.setProgress(Integer.valueOf(item.getProgres2()));
        holder.progrestext2b.setText(item.getProgres2text());
        holder.toplam_oy.setText(item.getToplam_oy());



        // Both locked branches require getOyverdim to be yes, and they lock the row in the same
        // way. getAktif and getOyverdim must not be null, since equals is called on them.
        if (item.getAktif().equals("no") && item.getOyverdim().equals("yes")){
            holder.anket_gonder.setText("Oy Verildi");
            holder.anket_gonder.setEnabled(false);
            holder.rdgrup.setVisibility(View.GONE);
            holder.alt_bolum.setVisibility(View.GONE);
        }else if (item.getAktif().equals("yes") && item.getOyverdim().equals("yes")){
            holder.anket_gonder.setText("Oy Verildi");
            holder.anket_gonder.setEnabled(false);
            holder.rdgrup.setVisibility(View.GONE);
            holder.alt_bolum.setVisibility(View.GONE);
        }else {
            // A recycled row may still show the locked state of the poll it held before.
            holder.anket_gonder.setText("Oy Ver");
            holder.anket_gonder.setEnabled(true);
            holder.rdgrup.clearCheck();
            holder.rdgrup.setVisibility(View.VISIBLE);
            holder.alt_bolum.setVisibility(View.VISIBLE);
        }
        holder.anket_gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is read here instead of secim, because secim may have been written by
                // a different row's group.
                secim = holder.secenek2.isChecked() ? 2 : 1;
                clickListener.anketgonderclicked(view, item,position,secim);
                // The row is locked on screen at once, but item is not changed here, so a later
                // bind sets the state from whatever the model holds at that time.
                holder.rdgrup.setVisibility(View.GONE);
                holder.anket_gonder.setText("Oy Verildi");
                holder.anket_gonder.setEnabled(false);
                holder.alt_bolum.setVisibility(View.GONE);
            }
        });

        // This listener is set after the clearCheck above. On a rebind, that clearCheck therefore
        // fires the listener from the earlier bind with checkedId -1; no case matches, and secim
        // keeps its value.
        holder.rdgrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int secim2;
                // id of the RadioButton currently checked in the group
                secim2 = group.getCheckedRadioButtonId();
                switch(secim2) {
                    case R.id.secenek1:
                        Log.i("ID","1. Seçenek Seçildi");
                        secim = 1;
                        break;
                    case R.id.secenek2:
                        Log.i("ID","2. Seçenek Seçildi");
                        secim = 2;
                        break;
                }

                // Logs the raw id, which is -1 after the group has been cleared.
                Log.i("ID",  String.valueOf(secim2));
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows before an item are added or removed.
        return position;
    }
}
