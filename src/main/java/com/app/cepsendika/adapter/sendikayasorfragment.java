/*
 * Loads the signed-in user's entries into a list and lets the user post a new text through a
 * dialog. onCreateView binds the shared soruList to sorucevap_adapter and calls getSoruCevap with
 * the session's sicilno. The button opens SorDialog, whose send button calls SoruyuGonder, and
 * both the reply and the error of that post call getSoruCevap again. Both requests are Volley
 * POSTs to AppConfig.duyuru_al and differ only in the marker parameter they carry. Their callbacks
 * mutate soruList in place, and each change is followed by notifyDataSetChanged.
 */
package com.app.cepsendika.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.cepsendika.AppConfig;
import com.app.cepsendika.AppController;
import com.app.cepsendika.R;
import com.app.cepsendika.UserSession;
import com.app.cepsendika.model.sorucevapmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sendikayasorfragment extends Fragment {

    /**
     * Log tag used by both request callbacks, taken from the class name.
     */
    private static final String TAG = sendikayasorfragment.class.getSimpleName();
    private Button sor_buton;
    private RecyclerView recyclerView;
    private sorucevap_adapter mAdapter;
    /**
     * This one instance is handed to mAdapter, and the callbacks clear and refill it in place.
     * Replacing it with a new list would leave the adapter showing the old one.
     */
    private List<sorucevapmodel> soruList = new ArrayList<>();
    /**
     * Placeholder view that is swapped in for recyclerView when a parsed reply yields no entries.
     */
    private View soruyok;

    /**
     * Supplies sicilno for every load and post, and isim for posts, each read at the time of the
     * call.
     */
    private UserSession session;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.activity_sendikaya_sor, container, false);

        session= new UserSession(getContext());
        sor_buton= (Button)view.findViewById(R.id.sor_buton);
        soruyok=view.findViewById(R.id.soru_yok);

        recyclerView=(RecyclerView) view.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter gets soruList itself, not a copy, which is why getSoruCevap only has to
        // refill it and notify.
        mAdapter=new sorucevap_adapter(getContext(),soruList);
        recyclerView.setAdapter(mAdapter);

        // The first load starts as soon as the view is built, and its reply arrives later on the
        // main thread through Volley's listener.
        getSoruCevap(session.getSicilNo());

        sor_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SorDialog();

            }
        });


        return view;
    }

    /**
     * Empties the list at once, then fills it from a JSON array reply. Each element is read with
     * the seven keys passed to sorucevapmodel's constructor, in that order.
     */
    private void getSoruCevap(final String sicilno) {


        // Clearing before the request means a "yok" reply, a failed request or an unparsable reply
        // ends with an empty list, not stale entries.
        soruList.clear();
        mAdapter.notifyDataSetChanged();



        // Tag used to cancel the request
        String tag_string_req = "req_login";



        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "Gelen İlk Yanıtlar: " + response);

                // The server sends the literal "yok" when there is nothing to show. In that case
                // the list stays cleared and both views keep their current visibility.
                if (!response.equals("yok")) {

                    JSONArray jsonarray = null;
                    try {
                        // A reply that is not a JSON array throws here and is only printed, so
                        // nothing is added.
                        jsonarray = new JSONArray(response);

                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject obj = jsonarray.getJSONObject(i);




                            // getString throws JSONException when a key is missing, which ends the
                            // loop. For example, if the third element lacks "cevap", the first two
                            // entries stay in the list and the rest are skipped.
                            sorucevapmodel soru = new sorucevapmodel(obj.getString("id"),  obj.getString("soran_isim"),  obj.getString("soran_tarih"), obj.getString("soru"), obj.getString("cevap_tarih"),  obj.getString("cevap"),  obj.getString("toplam"));

                            soruList.add(soru);



                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                    // Runs after the catch as well, so the adapter is refreshed with whatever was
                    // added before a parse error.
                    mAdapter.notifyDataSetChanged();
                    // Example: a reply of "[]", or one whose first element fails to parse, leaves
                    // the list empty, so the placeholder replaces the list.
                    if (soruList.isEmpty()){
                        recyclerView.setVisibility(View.GONE);
                        soruyok.setVisibility(View.VISIBLE);

                    }else {

                        recyclerView.setVisibility(View.VISIBLE);
                        soruyok.setVisibility(View.GONE);




                    }




                } else {
                    Log.d(TAG, "Saat yok ekranı çalışacak");


                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error is only logged, so the list stays cleared and both views keep their
                // visibility.
                Log.e(TAG, "Hata Oluştur" + error.toString());
            }
        }) {

            // Ok and in this method we will pass parameters to server
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();



                // The constant "sorucevap" entry marks this POST as a list load. SoruyuGonder
                // posts to the same URL with "sorugonder" instead.
                params.put("sorucevap", "sorucevap");
                params.put("sicilno", sicilno);


                return checkParams(params);
            }

            // Replaces null parameter values with empty strings
            private Map<String, String> checkParams(Map<String, String> map) {
                // Putting a new value for a key that is already present doesn't change the
                // HashMap's structure, so writing through map.put while iterating its entry set
                // does not break the iterator.
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
        };

        // With caching off, each call goes to the server, so a reload after a post is not served
        // from an earlier reply.
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);



    }


    /**
     * Builds and shows a titleless, cancelable dialog for typing text. Its send button posts the
     * text only when it is longer than five characters.
     */
    private void SorDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.soru_sor_dialog);
        dialog.setCancelable(true);





        final EditText aciklama = (EditText) dialog.findViewById(R.id.soru);

        // The attributes are copied from the dialog window and set to wrap content here, but they
        // are applied only after dialog.show() at the end of this method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;




        AppCompatButton gonder = (AppCompatButton) dialog.findViewById(R.id.gonder);
        gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The length is taken from the raw text, spaces included. Six characters pass,
                // while five or fewer show a toast and leave the dialog open with its text.
                if (aciklama.getText().toString().length() > 5){


                    // The name and sicil number come from the session, and only the typed text
                    // comes from the dialog.
                    SoruyuGonder(session.getSicilNo(),session.getIsim(),aciklama.getText().toString());
                    // The dialog closes right after queuing; the reply tells whether it was sent.
                    dialog.dismiss();



                }else {

                    Toast.makeText(getContext(), "Lütfen sorunuzu açıklayıcı yazın", Toast.LENGTH_SHORT).show();

                }








            }
        });



        dialog.show();
        // Applies the wrap-content size prepared above to the window that show() has just
        // displayed.
        dialog.getWindow().setAttributes(layoutParams);


    }


    /**
     * Posts a question with sicilno, isim and soru, marked by "sorugonder". Any reply, or a
     * failure, is told to the member and then reloads the list.
     */
    private void SoruyuGonder(final String sicilno,final String isim,final String soru) {


        // The list is emptied before posting and stays empty until the reload called from the
        // reply or error callback refills it.
        soruList.clear();
        mAdapter.notifyDataSetChanged();



        // Tag used to cancel the request
        String tag_string_req = "req_login";



        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                // The reply body is not inspected, so any successful response shows this toast and
                // reloads. The toast uses the AppController instance as its context rather than
                // the dialog, which is already dismissed by then.
                Toast.makeText(AppController.getInstance(), "Sorunuz Sendika Yönetimine Gönderilmiştir", Toast.LENGTH_SHORT).show();
                getSoruCevap(session.getSicilNo());







            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Hata Oluştur" + error.toString());
                Toast.makeText(AppController.getInstance(), "Sorunuz gönderilemedi, lütfen tekrar deneyin", Toast.LENGTH_SHORT).show();
                // Reloading here refills the list that was emptied at the start of this method,
                // even though the post failed.
                getSoruCevap(session.getSicilNo());
            }
        }) {

            // Ok and in this method we will pass parameters to server
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();



                // The "sorugonder" marker selects the posting action. sicilno, isim and soru carry
                // the values passed into this method.
                params.put("sorugonder", "sorugonder");
                params.put("sicilno", sicilno);
                params.put("isim", isim);
                params.put("soru", soru);


                return checkParams(params);
            }

            // Replaces null parameter values with empty strings
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
        };

        // Caching is off, so a repeated post of the same text is still sent to the server.
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);



    }




}
