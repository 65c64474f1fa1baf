/*
 * Fragment that shows either a login card or a logged-in card, chosen from UserSession each time
 * its view is created. Login posts sicil and telefon to AppConfig.duyuru_al; on success the
 * returned user fields are saved to the session, and profilDoldur copies them to the labels and
 * requests the poll list. getAnketler refills anketList in place and notifies mAdapter, and the
 * adapter reports a submitted vote to anketgonderclicked, which posts it. Logging out clears the
 * session and swaps the cards back.
 */
package com.app.cepsendika;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.cepsendika.adapter.anket_adapter;
import com.app.cepsendika.model.anketmodel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class profil_fragment extends Fragment implements anket_adapter.ClickListener {
    private View hesapcikis,logindurum;
    private UserSession session;
    private TextView profil_isim,il,birim,sicil;
    private static final String LOG_TAG = profil_fragment.class.getSimpleName();

    private Button girisyap,anket_gonder;
    private CardView giris,onay,hesap;
    /**
     * Handed to anket_adapter at creation; getAnketler clears and refills it in place and calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<anketmodel> anketList = new ArrayList<>();
    private anket_adapter mAdapter;
    private RecyclerView soru_recyc,anket_recyc;
    private TextInputEditText sicil_giris,tel_giris;
    /**
     * pDialog is shown, non-cancelable, only while checkLogin waits, and both its response and
     * error listeners dismiss it.
     */
    private ProgressDialog pDialog,dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();


        View view = inflater.inflate(R.layout.profil, container,
                false);
        session = new UserSession(getContext());
        ImageView esimLogo = (ImageView) view.findViewById(R.id.esim_logo);
        logindurum  = view.findViewById(R.id.logindurum);
        giris = (CardView) view.findViewById(R.id.giris_ekran);
        anket_recyc  = view.findViewById(R.id.recycler_anket);
        anket_recyc.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the empty list; rows appear only after getAnketler's reply.
        mAdapter = new anket_adapter(getContext(), anketList);
        mAdapter.setClickListener(this);
        anket_recyc.setAdapter(mAdapter);
        hesapcikis = view.findViewById(R.id.cik_layout);
        sicil_giris = view.findViewById(R.id.sicilno_input);
        tel_giris =(TextInputEditText) view.findViewById(R.id.telefon_input);
        girisyap = (Button) view.findViewById(R.id.giris_yap);
        profil_isim = (TextView) view.findViewById(R.id.uyeisim_label);
        il = (TextView) view.findViewById(R.id.uyeil_label);
        birim = (TextView) view.findViewById(R.id.uyebirim_label);
        sicil = (TextView) view.findViewById(R.id.uyesicil_label);




        girisyap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login needs a trimmed sicil longer than 1 character and a trimmed telefon longer
                // than 9; e.g. "12" with a 10-digit number passes, while "1" or a 9-digit number
                // only shows the toast.
                if (sicil_giris.getText().toString().trim().length()>1 && tel_giris.getText().toString().trim().length()>9)
                    checkLogin(sicil_giris.getText().toString().trim(),tel_giris.getText().toString().trim());
                else
                    Toast.makeText(getContext(),"Lütfen tüm alanları doldurun",Toast.LENGTH_SHORT).show();
            }
        });




        // Created here, before any click can reach checkLogin and show it.
        pDialog = new ProgressDialog(getContext());
        // Exactly one of the two cards is visible; the profile labels are filled from the session.
        if (session.isUserLoggedIn())
        {
            logindurum.setVisibility(View.VISIBLE);
            giris.setVisibility(View.GONE);



            // profilDoldur also requests the polls, so they are fetched again every time the view
            // is recreated while logged in.
            profilDoldur();


        }
        else{
            logindurum.setVisibility(View.GONE);
            giris.setVisibility(View.VISIBLE);
        }
        hesapcikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the session and the card visibility change here; no request is sent.
                session.logoutUser();
                logindurum.setVisibility(View.GONE);
                giris.setVisibility(View.VISIBLE);
            }
        });



        ResourcesCompat.getFont(getContext(),R.font.bebas_beue_bold);




        return view;
    }



    /**
     * Shows the blocking dialog, then posts loginmobil, sicil, telefon and the session's device
     * token. The reply must hold a boolean error and a user entry; when error is false, user is an
     * object whose six fields go into the session.
     */
    private void checkLogin(final String sicil,final String telefon) {
        // Tag used to cancel the request
        String tag_string_req = "req_login";

         pDialog.setMessage("Bilgiler kontrol ediliyor lütfen bekleyin ...");
        pDialog.show();pDialog.setCancelable(false);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(LOG_TAG, "Login Response: " + response);


                pDialog.dismiss();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    String userStatus = jObj.getString("user");
                    // Check for error node in json
                    if (!error) {
                        // user successfully logged in
                        // Create login session

                        JSONObject user = jObj.getJSONObject("user");
                        String isim = user.getString("isim");
                        String sicilno = user.getString("sicilno");
                        String telefon = user.getString("telefon");
                        String il = user.getString("il");
                        String birim = user.getString("birim");
                        String userlevel = user.getString("userlevel");
                        // Must run before profilDoldur, which reads the values back from the
                        // session, not from the reply.
                        session.createUserLoginSession(isim,sicilno,telefon,il,birim,userlevel);

                        profilDoldur();
                        giris.setVisibility(View.GONE);
                        logindurum.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(),"Giriş başarılı, sendika onayı bekleniyor",Toast.LENGTH_SHORT).show();

                    } else {
                        // Error in login. Get the error message
                        if (error &&  userStatus.equals("aktivasyon")) {
                            String errorMsg = jObj.getString("error_msg");
                            Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                        }
                        else if (error &&  userStatus.equals("ban")) {
                            String errorMsg = jObj.getString("error_msg");
                            Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                        }
                        else if (error &&  userStatus.equals("login")) {
                            String errorMsg = jObj.getString("error_msg");
                            Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (JSONException e) {
                    // Any JSON shape problem, including a missing error or user key, lands here
                    // and its message is shown as a toast.
                    e.printStackTrace();
                    Log.e(LOG_TAG, "Login Error: " + e.toString());
                    Toast.makeText(getContext(),e.toString(),Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(LOG_TAG, "Login Error: " + error.getMessage());
                // Closes the dialog just as the response path does, then shows the error message.
                pDialog.dismiss();
                Toast.makeText(getContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                params.put("loginmobil", "loginmobil");
                params.put("sicil", sicil);
                params.put("telefon", telefon);
                // The device token from the session travels with each login attempt.
                params.put("firebase", session.getDeviceToken());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }



    /**
     * Fills the profile card from the session and lists the member's polls.
     */
    private void profilDoldur() {
        // Labels read from the session, so they show whatever the last createUserLoginSession
        // stored.
        profil_isim.setText(session.getIsim());
        il.setText(session.getil());
        sicil.setText(session.getSicilNo());
        birim.setText(session.getBirim());
        getAnketler(session.getSicilNo());
    }

    /**
     * Lists the polls, each marked as voted or not for this member.
     */
    private void getAnketler(final String sicilno) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Cleared before parsing and notified after the catch, so a bad reply still
                // refreshes the list: a non-array body leaves it empty, and a 3-item array whose
                // second item lacks aktif shows just the first row.
                anketList.clear();
                try {
                    JSONArray jArr = new JSONArray(response);
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject anket = jArr.getJSONObject(i);
                        // Each object must supply all eleven keys, each read as a string.
                        anketList.add(new anketmodel(anket.getString("id"), anket.getString("anket_soru"), anket.getString("secenek1"),
                                anket.getString("secenek2"), anket.getString("progres1"), anket.getString("progres1text"), anket.getString("progres2"),
                                anket.getString("progres2text"), anket.getString("toplam_oy"), anket.getString("aktif"), anket.getString("oyverdim")));
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Anket Error: " + e.toString());
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(LOG_TAG, "Anket Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("anketliste", "anketliste");
                // Polls are requested for the given sicil number, which profilDoldur takes from
                // the session.
                params.put("sicilno", sicilno);
                return params;
            }

        };
        // Volley caching is off, so each call reaches the server and vote states come from the
        // latest reply.
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, "req_anket");
    }

    /**
     * Sends the member's vote; the row is already locked by the adapter.
     */
    @Override
    public void anketgonderclicked(View view, final anketmodel obj, int position, final int select) {
        // Posts anketgonder, the poll id, the choice number as text and the session's sicil
        // number; e.g. select 2 is sent as secim "2". The body of the reply is not read: any
        // successful response shows the thanks toast and the list is not reloaded.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.duyuru_al, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Toast.makeText(AppController.getInstance(), "Oyunuz için teşekkür ederiz", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(LOG_TAG, "Anket Error: " + error.getMessage());
                // Toasts here use AppController.getInstance() as the context rather than
                // getContext().
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("anketgonder", "anketgonder");
                params.put("anket_id", obj.getId());
                params.put("secim", String.valueOf(select));
                params.put("sicilno", session.getSicilNo());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, "req_anket");
    }

    /**
     * Shows the dialog layout with no title bar; bt_close dismisses it and, since it is
     * cancelable, back does too.
     */
    private void Uyar() {
        // custom dialog
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton button = (AppCompatButton) dialog.findViewById(R.id.bt_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is applied after show(): a copy of the window's existing attributes with width
        // and height both WRAP_CONTENT.
        dialog.getWindow().setAttributes(lp);
    }

}
