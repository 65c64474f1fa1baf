/*
 * Runs a four-option multiple-choice exam for the exam id passed in the launching Intent. An
 * AsyncTask posts that id to the AppConfig.duyuru_al endpoint, and returnParsedJsonObject turns
 * the JSON reply into a list of QuizWrapper items. The activity then shows one question at a time.
 * Tapping an option scores it, colours it and locks the options, while Next and Prev move the
 * shared index and reload the question. The finish button pauses the chronometer and shows a
 * results dialog built from the counters. Other dialogs show a question's explanation or send a
 * report through a Volley request. Every handler that reads the current question needs the
 * background load to have finished first.
 */
package com.app.cepsendika;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.cepsendika.model.QuizWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity's fields carry state between the UI callbacks: the current question and its index,
 * the score counters, and the chronometer's pause state.
 */
public class test extends AppCompatActivity {


    /**
     * Holds the question now on screen, not only the first one. onPostExecute, Next and Prev
     * reassign it. The option, explanation and report handlers read it, so it stays null until
     * loading finishes.
     */
    private QuizWrapper firstQuestion;
    /**
     * currentQuizQuestion is a zero-based index that ranges from 0 to quizCount. It equals
     * quizCount once Next passes the last question, while firstQuestion still holds that last
     * question. quizCount is the size of the parsed list.
     */
    private int currentQuizQuestion, quizCount;

    private TextView quizQuestion;
    private TextView toplam_soru_text;
    private TextView puan_text;
    private RadioGroup radioGroup;
    private RadioButton optionOne, optionTwo, optionThree, optionFour;

    private List<QuizWrapper> parsedObject;
    /**
     * puan and dogru_cevap each rise by one on every correct tap, so they stay equal. toplam_soru
     * counts JSON array elements while the reply is parsed. yanlis_cevap counts wrong taps.
     */
    private int puan = 0;
    private int toplam_soru, dogru_cevap, yanlis_cevap;
    private Button testi_bitir, aciklama, soruyu_bildir;
    private Button cevap_goster;
    private String sinav_id;
    private UserSession session;


    Chronometer sayac;
    /**
     * pauseOffset holds the milliseconds shown at the last pause. sayacBaslat subtracts it from
     * the base, so a restart continues from that time instead of from zero.
     */
    private long pauseOffset;
    private boolean running;
    long startTime,countUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getSupportActionBar().setTitle("SINAV");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent in = getIntent();
        // This exam id is sent as the "sinav_id" form field in the question request.
        sinav_id = in.getStringExtra("sinavid");

        session= new UserSession(test.this);

        soruyu_bildir= (Button)findViewById(R.id.soruyu_bildir);
        aciklama= (Button)findViewById(R.id.aciklama);
        toplam_soru_text = (TextView)findViewById(R.id.toplam_soru_text);

        quizQuestion = (TextView)findViewById(R.id.quiz_question);
        puan_text = (TextView)findViewById(R.id.puan);

        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        optionOne = (RadioButton)findViewById(R.id.radio0);
        optionTwo = (RadioButton)findViewById(R.id.radio1);
        optionThree = (RadioButton)findViewById(R.id.radio2);
        optionFour = (RadioButton)findViewById(R.id.radio3);

        Button prevButton = (Button)findViewById(R.id.previousquiz);
        final Button nextButton = (Button)findViewById(R.id.nextquiz);
        cevap_goster=(Button)findViewById(R.id.cevap_goster);
        testi_bitir = (Button)findViewById(R.id.bitir);


        // Chronometer
        sayac = (Chronometer)findViewById(R.id.sayac);
        sayac.setFormat("%s");
        // Because running is false and pauseOffset is 0 at this point, sayacBaslat sets the base
        // to the current time again and the display starts at 00:00.
        sayac.setBase(SystemClock.elapsedRealtime());
        sayacBaslat(sayac);

        sayac.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
        {
            public void onChronometerTick(Chronometer cArg)
            {
            }

        });

        //onclick the buttons
        soruyu_bildir.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                SoruyuBildir();
            }
        });
        aciklama.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                AciklamaGoster();
            }
        });
        cevap_goster.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                    DogruGoster();
            }
        });
        startTime = SystemClock.elapsedRealtime();

        optionOne.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Disabling all four options right away means a tap is scored only once while this
                // question is shown. Next and Prev re-enable them through ButonlarAc.
                ButonlarKapat();
                // Correct answers are stored 1-based. A value of 1 means optionOne (radio0), and
                // so on through 4 for optionFour.
                if (firstQuestion.getCorrectAnswer() == 1) {
                    Log.d("***", "Doğru Cevap");
                    optionOne.setBackgroundColor(getResources().getColor(R.color.green_500));
                    optionOne.setTextColor(getResources().getColor(R.color.white));
                    puan+=1;
                    dogru_cevap++;
                    puan_text.setText("Puan: "+puan);

                } else {
                    optionOne.setBackgroundColor(getResources().getColor(R.color.red_900));
                    optionOne.setTextColor(getResources().getColor(R.color.white));
                    optionOne.setPaintFlags(optionOne.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // On a wrong tap, the tapped option turns red and struck through while
                    // DogruGoster paints the correct option green, so both stay visible together.
                    DogruGoster();
                    yanlis_cevap++;
                }
            }
        });

        optionTwo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                ButonlarKapat();
                if (firstQuestion.getCorrectAnswer() == 2) {
                    Log.d("***", "Doğru Cevap");
                    optionTwo.setBackgroundColor(getResources().getColor(R.color.green_500));
                    optionTwo.setTextColor(getResources().getColor(R.color.white));
                    puan+=1;
                    dogru_cevap++;
                    puan_text.setText("Puan: "+puan);

                } else {
                    optionTwo.setBackgroundColor(getResources().getColor(R.color.red_900));
                    optionTwo.setTextColor(getResources().getColor(R.color.white));
                    optionTwo.setPaintFlags(optionOne.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    DogruGoster();
                    yanlis_cevap++;
                }

            }
        });

        optionThree.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                ButonlarKapat();

                if (firstQuestion.getCorrectAnswer() == 3) {
                    Log.d("***", "Doğru Cevap");
                    optionThree.setBackgroundColor(getResources().getColor(R.color.green_500));
                    optionThree.setTextColor(getResources().getColor(R.color.white));
                    puan+=1;
                    dogru_cevap++;
                    puan_text.setText("Puan: "+puan);

                } else {

                    optionThree.setBackgroundColor(getResources().getColor(R.color.red_900));
                    optionThree.setTextColor(getResources().getColor(R.color.white));
                    optionThree.setPaintFlags(optionOne.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    DogruGoster();
                    yanlis_cevap++;
                }
            }
        });

        optionFour.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                ButonlarKapat();

                if (firstQuestion.getCorrectAnswer() == 4) {
                    Log.d("***", "Doğru Cevap");
                    optionFour.setBackgroundColor(getResources().getColor(R.color.green_500));
                    optionFour.setTextColor(getResources().getColor(R.color.white));
                    puan+=1;
                    dogru_cevap++;
                    puan_text.setText("Puan: "+puan);

                } else {

                    optionFour.setBackgroundColor(getResources().getColor(R.color.red_900));
                    optionFour.setTextColor(getResources().getColor(R.color.white));
                    optionFour.setPaintFlags(optionOne.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    DogruGoster();
                    yanlis_cevap++;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Worked example with quizCount = 3. Successive presses move the index 0→1→2→3 and
                // show 2/3, 3/3 and 3/3, because Math.min caps the label once the index passes the
                // last question.
                if (currentQuizQuestion + 1 <= quizCount)
                {
                    currentQuizQuestion++;
                    toplam_soru_text.setText("Soru: "+Math.min(currentQuizQuestion+1, quizCount)+"/"+quizCount);
                }

                NormaleDon();
                ButonlarAc();

                // With quizCount = 3 this branch runs on the third press, when the index becomes
                // 3. NormaleDon has just cleared the colours of the last answer.
                if (currentQuizQuestion == quizCount ) {
                    // The last question stays on screen, closed to a second answer.
                    ButonlarKapat();
                    nextButton.setVisibility(View.GONE);
                    testi_bitir.setVisibility(View.VISIBLE);
                } else {

                    // getCheckedRadioButtonId returns -1 when nothing is checked, and
                    // getSelectedAnswer maps that to 0. Both outcomes of this comparison load
                    // parsedObject[currentQuizQuestion] in the same way, and neither one changes
                    // the score.
                    int selected = radioGroup.getCheckedRadioButtonId();
                    if (getSelectedAnswer(selected) == firstQuestion.getCorrectAnswer()) {
                        if (currentQuizQuestion >= quizCount ) {
                            Toast.makeText(test.this, "Son Soru", Toast.LENGTH_LONG).show();
                            nextButton.setVisibility(View.GONE);
                            testi_bitir.setVisibility(View.VISIBLE);
                        } else {

                            // The question at the new index replaces the one on screen.
                            // uncheckedRadioButton clears the previous tap, which the RadioGroup
                            // would otherwise keep checked on the new question.
                            firstQuestion = parsedObject.get(currentQuizQuestion);
                            quizQuestion.setText(firstQuestion.getQuestion());
                            String answers = firstQuestion.getAnswers();
                            String[] allAnswers = answers.split(";");
                            uncheckedRadioButton();
                            // possible_answers must split into at least four parts on ';', because
                            // indexes 0 to 3 are read directly and any parts beyond the fourth are
                            // ignored. String.split drops trailing empty parts, so "a;b;c;" yields
                            // only three.
                            optionOne.setText(allAnswers[0]);
                            optionTwo.setText(allAnswers[1]);
                            optionThree.setText(allAnswers[2]);
                            optionFour.setText(allAnswers[3]);
                        }
                    } else {
                        if (currentQuizQuestion >= quizCount ) {
                            Toast.makeText(test.this, "Son Soru", Toast.LENGTH_LONG).show();
                            nextButton.setVisibility(View.GONE);
                            testi_bitir.setVisibility(View.VISIBLE);
                        } else {
                            firstQuestion = parsedObject.get(currentQuizQuestion);
                            quizQuestion.setText(firstQuestion.getQuestion());
                            String answers = firstQuestion.getAnswers();
                            String[] allAnswers = answers.split(";");
                            uncheckedRadioButton();
                            optionOne.setText(allAnswers[0]);
                            optionTwo.setText(allAnswers[1]);
                            optionThree.setText(allAnswers[2]);
                            optionFour.setText(allAnswers[3]);
                        }
                    }

                }
            }
        });


        prevButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The index moves back only when it is at least 1. At index 0 the question is
                // reloaded without NormaleDon or ButonlarAc, so its colours and locked state stay
                // as they were. From index 3 with quizCount = 3, the index becomes 2 and the label
                // shows 3/3.
                if (currentQuizQuestion + 1 > 1)
                {
                    currentQuizQuestion--;
                    toplam_soru_text.setText("Soru: "+(currentQuizQuestion+1)+"/"+quizCount);
                    // As with Next, the question shown now starts unanswered.
                    NormaleDon();
                    ButonlarAc();
                }
                if (currentQuizQuestion < 0)
                    return;
                // Going back always restores Next and hides the finish button, which undoes the
                // end state that Next set.
                nextButton.setVisibility(View.VISIBLE);
                testi_bitir.setVisibility(View.GONE);

                uncheckedRadioButton();
                // Loads the question at the new index, including index 2 when coming back from the
                // past-the-end position.
                firstQuestion = parsedObject.get(currentQuizQuestion);
                quizQuestion.setText(firstQuestion.getQuestion());
                String answers = firstQuestion.getAnswers();
                String[] allAnswers = answers.split(";");
                optionOne.setText(allAnswers[0]);
                optionTwo.setText(allAnswers[1]);
                optionThree.setText(allAnswers[2]);
                optionFour.setText(allAnswers[3]);
            }
        });

        testi_bitir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TestiBitir();

            }
        });

        //Start the AsyncTask operation for parsing the json object

        new AsyncJsonObject().execute("");


    }

    /**
     * The action bar's up arrow, enabled in onCreate, closes the exam without showing results.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the question list from the reply. It returns null when the reply is not a JSON object
     * or has no "quiz_questions" array. Otherwise it returns one QuizWrapper per element that has
     * all five fields, which may be an empty list.
     */
    private List<QuizWrapper> returnParsedJsonObject(String result) {

        List<QuizWrapper> questions = new ArrayList<>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            // optJSONArray returns null, instead of throwing, when the key is missing or its value
            // is not an array.
            jsonArray = resultObject.optJSONArray("quiz_questions");
            System.out.println("Testing the water "+resultObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unparseable response or no question list
        if (jsonArray == null) {
            // A null return tells onPostExecute to close the exam. This covers a non-JSON body
            // and an object with no "quiz_questions" array.
            return null;
        }

        for (int i=0; i < jsonArray.length(); i++) {
            try {
                // The count rises before the element is parsed. If any of the five fields is
                // missing or of the wrong type, getInt or getString throws and the element is
                // skipped. For example, five elements with one missing "aciklama" give toplam_soru
                // = 5 but a list of four.
                toplam_soru++;
                JSONObject questionObject = jsonArray.getJSONObject(i);
                int id = questionObject.getInt("id");
                String question = questionObject.getString("question");
                String possibleAnswers = questionObject.getString("possible_answers");
                int correctAnswer = questionObject.getInt("correct_answer");
                String aciklama = questionObject.getString("aciklama");

                questions.add(new QuizWrapper(id, question, possibleAnswers, correctAnswer,aciklama));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This label uses the raw element count. onPostExecute overwrites it with the parsed list
        // size, for example changing 1/5 to 1/4.
        toplam_soru_text.setText("Soru: 1/"+toplam_soru);
        return questions;
    }
    /**
     * Clears all four options so that a newly loaded question starts with no checked choice.
     */
    private void uncheckedRadioButton() {
        optionOne.setChecked(false);
        optionTwo.setChecked(false);
        optionThree.setChecked(false);
        optionFour.setChecked(false);

    }

    /**
     * The View parameter is not read, because the method works on the sayac field. Example: after
     * a pause at 1:30, pauseOffset is 90000, so the base is set 90 s in the past and the display
     * resumes at 01:30. When already running, the call does nothing.
     */
    public void sayacBaslat(View view) {
        if (!running) {
            sayac.setBase(SystemClock.elapsedRealtime() - pauseOffset);
            sayac.start();
            running = true;

        }
    }

    /**
     * Records the shown time as now minus the base, which is the value that sayacBaslat later
     * subtracts to resume. When already stopped, it does nothing, so a second pause cannot
     * overwrite the offset.
     */
    public void pauseChronometer(View v) {
        if (running) {
            sayac.stop();
            pauseOffset = SystemClock.elapsedRealtime() - sayac.getBase();
            running = false;

        }

    }

    /**
     * Sets the display and offset to zero without starting or stopping the chronometer or changing
     * running.
     */
    public void resetChronometer(View v) {
        sayac.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;


    }

    /**
     * Locks all four options. The option handlers call it on each tap, and Next calls it for the
     * past-the-end position.
     */
    public void ButonlarKapat()
    {

        optionOne.setEnabled(false);
        optionTwo.setEnabled(false);
        optionThree.setEnabled(false);
        optionFour.setEnabled(false);

    }

    /**
     * Undoes the marks an answer leaves: the shape background, black text and no strike-through.
     * Setting the paint flags to 0 clears every paint flag, not only the strike-through.
     */
    public void NormaleDon() {

        optionOne.setBackgroundResource(R.drawable.secenek_shape);
        optionTwo.setBackgroundResource(R.drawable.secenek_shape);
        optionThree.setBackgroundResource(R.drawable.secenek_shape);
        optionFour.setBackgroundResource(R.drawable.secenek_shape);

        optionOne.setTextColor(getResources().getColor(R.color.black));
        optionTwo.setTextColor(getResources().getColor(R.color.black));
        optionThree.setTextColor(getResources().getColor(R.color.black));
        optionFour.setTextColor(getResources().getColor(R.color.black));

        optionOne.setPaintFlags(0);
        optionTwo.setPaintFlags(0);
        optionThree.setPaintFlags(0);
        optionFour.setPaintFlags(0);

    }
    /**
     * Unlocks the options. Next and Prev call it after NormaleDon, so a reloaded question starts
     * unmarked and open.
     */
    public void ButonlarAc() {

        optionOne.setEnabled(true);
        optionTwo.setEnabled(true);
        optionThree.setEnabled(true);
        optionFour.setEnabled(true);

    }
    /**
     * Only colours the correct option green with white text, leaving the counters and the enabled
     * state alone. A stored answer outside 1 to 4 matches no case, so nothing is marked.
     */
    public void DogruGoster() {

        int secilen=firstQuestion.getCorrectAnswer();


                switch (secilen) {
                    case 1:
                        optionOne.setBackgroundColor(getResources().getColor(R.color.green_500));
                        optionOne.setTextColor(getResources().getColor(R.color.white));
                    break;
                    case 2:
                        optionTwo.setBackgroundColor(getResources().getColor(R.color.green_500));
                        optionTwo.setTextColor(getResources().getColor(R.color.white));
                    break;
                    case 3:
                        optionThree.setBackgroundColor(getResources().getColor(R.color.green_500));
                        optionThree.setTextColor(getResources().getColor(R.color.white));
                    break;
                    case 4:
                    optionFour.setBackgroundColor(getResources().getColor(R.color.green_500));
                    optionFour.setTextColor(getResources().getColor(R.color.white));
                    break;
        }

    }

    /**
     * Pauses the chronometer first, so the time stops before the results dialog appears.
     */
    public void TestiBitir() {

        pauseChronometer(sayac);

        Sonuclar();


    }

    /**
     * Shows the totals in a dialog that the back key cannot dismiss. Its close button dismisses
     * the dialog and finishes the activity. The question total comes from quizCount, which is the
     * parsed list size.
     */
    private void Sonuclar() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final TextView top_soru=(TextView) dialog.findViewById(R.id.top_soru);
        final TextView top_puan=(TextView) dialog.findViewById(R.id.top_puan);
        final TextView d_cevap=(TextView) dialog.findViewById(R.id.dogru_cevap);
        final TextView y_cevap=(TextView) dialog.findViewById(R.id.yanlis_cevap);

        top_soru.setText(String.valueOf(quizCount));
        top_puan.setText(String.valueOf(puan));
        d_cevap.setText(String.valueOf(dogru_cevap));
        y_cevap.setText(String.valueOf(yanlis_cevap));


        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.bt_close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
        // The WRAP_CONTENT size is applied after show(), so it is set on the window that is
        // actually displayed.
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * Shows the current question's explanation in a dismissible dialog. A null or empty
     * explanation is replaced by a fixed message.
     */
    private void AciklamaGoster() {

        String soru_aciklama= firstQuestion.getAciklama();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_soru_aciklama);
        dialog.setCancelable(true);
        final TextView aciklama=(TextView) dialog.findViewById(R.id.aciklama);

        if (soru_aciklama == null || soru_aciklama.length()==0) {
            aciklama.setText("Bu soru için açıklama girilmemiştir");
        } else {
            aciklama.setText(soru_aciklama);
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.bt_close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * The question id is captured when the dialog opens, so the report refers to the question
     * shown at that moment even if the user later navigates away.
     */
    private void SoruyuBildir() {

        final int soruno= firstQuestion.getId();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.soru_bildir_dialog);
        dialog.setCancelable(true);
        final EditText aciklama=(EditText) dialog.findViewById(R.id.sebep);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.gonder);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reason must be longer than five characters, so "abcde" is rejected and
                // "abcdef" is accepted. On rejection a toast appears and the dialog stays open.
                if(aciklama.getText().toString().length() >5) {
                    SoruyuGonder(soruno,aciklama.getText().toString());
                    dialog.dismiss();
                } else {

                    Toast.makeText(getApplicationContext(),"Lütfen açıklama yazın",Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Posts the report as form fields through the shared Volley queue. Volley calls the listeners
     * on the main thread. The success toast appears for any response body, and errors are only
     * logged.
     */
    private void SoruyuGonder(final int soruno, final String aciklama) {

            StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.duyuru_al, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Toast.makeText(getApplicationContext(),"Hatalı soru bildiriminiz yapılmıştır",Toast.LENGTH_SHORT).show();

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("*", "Hata Oluştur"+error.toString());

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Posting params
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("sorubildir", "sorubildir");
                    params.put("soruno", String.valueOf(soruno));
                    params.put("aciklama", aciklama);
                    params.put("sicilno",session.getSicilNo());
                    params.put("isim",session.getIsim());

                    return checkParams(params);
                }

                // Replaces null values with empty strings so that the form body can be built even
                // when a session value is missing. Changing an existing key's value does not
                // structurally modify the HashMap, so the iteration continues.
                private Map<String, String> checkParams(Map<String, String> map) {
                    for (Map.Entry<String, String> pairs : map.entrySet()) {
                        if (pairs.getValue() == null) {
                            map.put(pairs.getKey(), "");
                        }
                    }
                    return map;
                }

            };

            // Keeps Volley from answering this POST from its response cache.
            strReq.setShouldCache(false);

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "req_login");

        }



    /**
     * Loads the questions off the main thread. doInBackground performs the HTTP POST, and
     * onPostExecute, which runs on the main thread, parses the reply and shows the first question.
     */
    private class AsyncJsonObject extends AsyncTask<String, Void, String> {

        private ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... arg0) {
            // The result stays the empty string when the request fails. That value later fails
            // JSON parsing, and the exam closes with a message.
            String result = "";
            HttpParams httpParameters = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(AppConfig.duyuru_al);

            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("sinav","sinav"));
                nameValuePairs.add(new BasicNameValuePair("sinav_id",sinav_id));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);


                HttpEntity entity = response.getEntity();
                // inputStreamToString joins the lines without line breaks, which is harmless for
                // JSON.
                result = inputStreamToString(entity.getContent()).toString();
                System.out.println("Returned Json object "+result);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The connection manager is shut down after both a successful request and a caught
            // failure.
            httpclient.getConnectionManager().shutdown();
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An indeterminate progress dialog covers the screen until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(test.this, "Sorular yükleniyor", "Lütfen bekleyin....", true);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            System.out.println("Resulted Value: " + result);

            // Parsing runs here on the main thread, so returnParsedJsonObject may update the label
            // directly.
            parsedObject = returnParsedJsonObject(result);
            // Without a question to show, the exam closes with a message.
            if (parsedObject == null || parsedObject.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Sorular yüklenemedi", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // quizCount is fixed here and bounds the Next and Prev navigation for the rest of the
            // exam.
            quizCount = parsedObject.size();
            firstQuestion = parsedObject.get(0);
            // Set the first question feilds
            quizQuestion.setText(firstQuestion.getQuestion());
            String answers = firstQuestion.getAnswers();
            String[] allAnswers = answers.split(";");
            optionOne.setText(allAnswers[0]);
            optionTwo.setText(allAnswers[1]);
            optionThree.setText(allAnswers[2]);
            optionFour.setText(allAnswers[3]);
            // currentQuizQuestion is still 0 at this point, so the label reads 1/quizCount.
            toplam_soru_text.setText("Soru: "+(currentQuizQuestion+1)+"/"+quizCount);

        }
        /**
         * Reads the whole stream line by line. readLine removes the line terminators, so the lines
         * are concatenated without them. A read error ends the loop and returns the text read so
         * far.
         */
        private StringBuilder inputStreamToString(InputStream is) {

            String rLine = "";
            StringBuilder answer = new StringBuilder();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));

            try {
                while ((rLine = rd.readLine()) != null) {
                    answer.append(rLine);
                }
            }

            catch (IOException e) {
                e.printStackTrace();
            }
            return answer;
        }

    }


    /**
     * Maps a RadioButton id to a 1-based answer: radio0 gives 1 through radio3 gives 4. Any other
     * id, including -1 when nothing is checked, gives 0, which never equals a stored answer of 1
     * to 4.
     */
    private int getSelectedAnswer(int selected) {
        int chosenAnswer = 0;

        switch (selected) {
            case R.id.radio0:
                chosenAnswer = 1;
                break;
            case R.id.radio1:
                chosenAnswer = 2;
                break;
            case R.id.radio2:
                chosenAnswer = 3;
                break;
            case R.id.radio3:
                chosenAnswer = 4;
                break;
            default:
                break;
        }
        return chosenAnswer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything displays the options menu with no items.
        return true;
    }


}
