/*
 * Tests the exam list and the exam screen for exam 1: scoring, marking a wrong answer,
 * explanations, moving back and forth, showing an answer, the end-of-exam results and timer,
 * reporting a question, and exams that can't be loaded. Dialogs are read through the latest one
 * Robolectric saw.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SinavTest extends SunucuTestBase {

    private test sinav() {
        test t = Robolectric.buildActivity(test.class, new Intent().putExtra("sinavid", "1")).setup().get();
        // Waits until the first question arrives from the server.
        bekle(() -> metin(t, R.id.quiz_question).length() > 0);
        return t;
    }

    private static String dialogMetin(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void examListRowAndStartButtonOpenTheExam() {
        MainActivity main = ekran(R.id.nav_sinavlar);
        View row = satir(main, R.id.recycler, 2, 0);
        assertEquals("Toplam Soru : 3", ((TextView) row.findViewById(R.id.toplam_soru)).getText().toString());
        // The start button on row 0 and a tap on row 1 must both open the exam with that row's id.
        row.findViewById(R.id.sinav_baslat).performClick();
        assertEquals("1", sonAcilan(main).getStringExtra("sinavid"));
        satir(main, R.id.recycler, 2, 1).performClick();
        Intent intent = sonAcilan(main);
        assertEquals(test.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("sinavid"));
    }

    @Test
    public void examScoresStepsExplainsAndEndsWithTheResults() {
        test t = sinav();
        assertEquals("Yıllık izin süresi on yıldan az hizmette kaç gündür?", metin(t, R.id.quiz_question));
        assertEquals("Soru: 1/3", metin(t, R.id.toplam_soru_text));

        // radio1 is right for question 1: the score becomes 1 and the options lock, as radio0
        // shows.
        t.findViewById(R.id.radio1).performClick();
        assertEquals("Puan: 1", metin(t, R.id.puan));
        assertFalse(t.findViewById(R.id.radio0).isEnabled());

        t.findViewById(R.id.nextquiz).performClick();
        assertEquals("Haftalık çalışma süresi kaç saattir?", metin(t, R.id.quiz_question));
        assertTrue(t.findViewById(R.id.radio0).isEnabled());
        TextView yanlis = t.findViewById(R.id.radio0);
        // A wrong choice keeps the score at 1, strikes the chosen text through and colors the
        // right option, radio1, green.
        yanlis.performClick();
        assertEquals("Puan: 1", metin(t, R.id.puan));
        assertTrue((yanlis.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        int yesil = t.getResources().getColor(R.color.green_500);
        assertEquals(yesil, ((ColorDrawable) t.findViewById(R.id.radio1).getBackground()).getColor());

        t.findViewById(R.id.aciklama).performClick();
        // An empty explanation shows a fixed fallback text.
        assertEquals("Bu soru için açıklama girilmemiştir", dialogMetin(R.id.aciklama));
        ShadowDialog.getLatestDialog().dismiss();

        // Going back redraws question 1 afresh: the strike-through and locking from question 2 are
        // gone, and radio0 is enabled even though question 1 was answered.
        t.findViewById(R.id.previousquiz).performClick();
        assertEquals("Yıllık izin süresi on yıldan az hizmette kaç gündür?", metin(t, R.id.quiz_question));
        assertEquals(0, yanlis.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(yanlis.isEnabled());
        t.findViewById(R.id.aciklama).performClick();
        assertEquals("On yıldan az hizmeti olanlar için yıllık izin 20 gündür.", dialogMetin(R.id.aciklama));
        ShadowDialog.getLatestDialog().dismiss();

        t.findViewById(R.id.nextquiz).performClick();
        t.findViewById(R.id.nextquiz).performClick();
        assertEquals("Sendika üyeliği hangi yolla kazanılır?", metin(t, R.id.quiz_question));
        // On question 3 the answer is shown without choosing, which paints radio2 green.
        t.findViewById(R.id.cevap_goster).performClick();
        assertEquals(yesil, ((ColorDrawable) t.findViewById(R.id.radio2).getBackground()).getColor());
        // Next on the last question hides the next button and locks the options.
        t.findViewById(R.id.nextquiz).performClick();
        assertEquals(View.GONE, t.findViewById(R.id.nextquiz).getVisibility());
        assertFalse(t.findViewById(R.id.radio2).isEnabled());

        // Robolectric reports the window as gone; show it as a device would, so the timer ticks.
        t.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Waits until the timer has moved off 00:00, so the later check can show it stopped.
        bekle(() -> !metin(t, R.id.sayac).equals("00:00"));
        t.findViewById(R.id.bitir).performClick();
        String sure = metin(t, R.id.sayac);
        // Three seconds later the timer still reads the same, so finishing stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(sure, metin(t, R.id.sayac));
        // Results: 3 questions, score 1, 1 right (question 1), 1 wrong (question 2); question 3,
        // only shown, counts as neither.
        assertEquals("3", dialogMetin(R.id.top_soru));
        assertEquals("1", dialogMetin(R.id.top_puan));
        assertEquals("1", dialogMetin(R.id.dogru_cevap));
        assertEquals("1", dialogMetin(R.id.yanlis_cevap));
        // Closing the results dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void reportSendsAReasonOfSixCharactersAndRefusesAShorterOne() {
        uyeGiris("1001", "Ahmet Yılmaz");
        test t = sinav();
        t.findViewById(R.id.soruyu_bildir).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText sebep = dialog.findViewById(R.id.sebep);
        // Five characters are refused with a toast and the dialog stays open.
        sebep.setText("yanlş");
        dialog.findViewById(R.id.gonder).performClick();
        toastBekle("Lütfen açıklama yazın");
        assertTrue(dialog.isShowing());

        sebep.setText("Cevap yanlış");
        dialog.findViewById(R.id.gonder).performClick();
        toastBekle("Hatalı soru bildiriminiz yapılmıştır");
        // Only the accepted report reaches the server, carrying soruno 11, the reason and the
        // session's sicil number.
        assertEquals(1, server.bildirimler.size());
        assertEquals("11", server.bildirimler.get(0).get("soruno"));
        assertEquals("Cevap yanlış", server.bildirimler.get(0).get("aciklama"));
        assertEquals("1001", server.bildirimler.get(0).get("sicilno"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anExamWithoutQuestionsClosesWithAMessage() {
        // Exam 3 and the unknown exam 99 both end with the same toast and a finished activity.
        for (String id : new String[]{"3", "99"}) {
            test t = Robolectric.buildActivity(test.class, new Intent().putExtra("sinavid", id)).setup().get();
            bekle(t::isFinishing);
            assertEquals("Sorular yüklenemedi", ShadowToast.getTextOfLatestToast());
        }
    }
}
