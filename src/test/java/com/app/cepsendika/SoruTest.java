/*
 * Tests the question screen: answered and unanswered rows, the empty state, asking a new question
 * with its length check, and a send that fails.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SoruTest extends SunucuTestBase {

    private static String cevap(View row) {
        return ((TextView) row.findViewById(R.id.cevap)).getText().toString();
    }

    @Test
    public void questionsShowTheAnswerOrThatOneIsAwaited() {
        uyeGiris("1001", "Ahmet Yılmaz");
        MainActivity main = ekran(R.id.nav_sor);
        // An answered row shows the answer; an unanswered one shows the awaiting text.
        assertEquals("Ay sonunda hesaplara geçecektir.", cevap(satir(main, R.id.recycler, 2, 0)));
        assertEquals("Yanıt Bekleniyor....", cevap(satir(main, R.id.recycler, 2, 1)));
        assertEquals(View.GONE, main.findViewById(R.id.soru_yok).getVisibility());
    }

    @Test
    public void emptyListShowsSoruYokAndANewQuestionReloadsTheList() {
        uyeGiris("1004", "Zeynep Şahin");
        MainActivity main = ekran(R.id.nav_sor);
        // Member 1004 has no questions, so the empty label replaces the list.
        bekle(() -> main.findViewById(R.id.soru_yok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.recycler).getVisibility());

        main.findViewById(R.id.sor_buton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText soru = dialog.findViewById(R.id.soru);
        // Five characters are refused and the dialog stays open.
        soru.setText("12345");
        dialog.findViewById(R.id.gonder).performClick();
        toastBekle("Lütfen sorunuzu açıklayıcı yazın");
        assertTrue(dialog.isShowing());

        soru.setText("Kreş yardımı var mı?");
        dialog.findViewById(R.id.gonder).performClick();
        assertFalse(dialog.isShowing());
        toastBekle("Sorunuz Sendika Yönetimine Gönderilmiştir");
        // After sending, the list reloads and holds the new question as its single row, still
        // awaiting an answer.
        View row = satir(main, R.id.recycler, 1, 0);
        assertEquals("Kreş yardımı var mı?", ((TextView) row.findViewById(R.id.soru)).getText().toString());
        assertEquals("Yanıt Bekleniyor....", cevap(row));
        assertEquals(View.GONE, main.findViewById(R.id.soru_yok).getVisibility());
    }

    @Test
    public void aQuestionThatFailsToSendIsReportedAndItsClearedRowsGo() {
        uyeGiris("1001", "Ahmet Yılmaz");
        MainActivity main = ekran(R.id.nav_sor);
        // Waits for the two rows first, so the zero-row check later proves they were removed.
        satir(main, R.id.recycler, 2, 0);
        // duyuru_al is a static field read on every request, so the next send goes to a local port
        // the test expects nothing to answer on.
        AppConfig.duyuru_al = "http://127.0.0.1:1/mobil.php";
        main.findViewById(R.id.sor_buton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.soru)).setText("Kreş yardımı var mı?");
        dialog.findViewById(R.id.gonder).performClick();
        toastBekle("Sorunuz gönderilemedi, lütfen tekrar deneyin");
        // After the failure toast the list must end with no rows.
        bekle(() -> ((RecyclerView) main.findViewById(R.id.recycler)).getChildCount() == 0);
    }
}
