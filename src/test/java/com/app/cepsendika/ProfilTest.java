/*
 * Tests the profile screen: login with server-side outcomes and local input checks, a session
 * stored before the screen opens, logout, and poll voting. Outcomes are read from toasts, view
 * visibility and the stored UserSession.
 */
package com.app.cepsendika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.cepsendika.adapter.anket_adapter;
import com.app.cepsendika.model.anketmodel;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class ProfilTest extends SunucuTestBase {

    /**
     * Types both fields and presses the login button; the caller checks the toast.
     */
    private static void girisYap(MainActivity main, String sicil, String telefon) {
        ((TextView) main.findViewById(R.id.sicilno_input)).setText(sicil);
        ((TextView) main.findViewById(R.id.telefon_input)).setText(telefon);
        main.findViewById(R.id.giris_yap).performClick();
    }

    @Test
    public void loginStoresTheMemberAndShowsTheProfileCard() {
        MainActivity main = ekran(R.id.nav_profil);
        // Before login the profile card is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.logindurum).getVisibility());
        girisYap(main, "1001", "5321112233");
        toastBekle("Giriş başarılı, sendika onayı bekleniyor");
        assertTrue(new UserSession(RuntimeEnvironment.getApplication()).isUserLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.logindurum).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.giris_ekran).getVisibility());
        assertEquals("Ahmet Yılmaz", metin(main, R.id.uyeisim_label));
        assertEquals("1001", new UserSession(RuntimeEnvironment.getApplication()).getSicilNo());
    }

    @Test
    public void loginErrorsShowTheServersMessageAndShortInputIsRefused() {
        MainActivity main = ekran(R.id.nav_profil);
        // Each of these three pairs draws its own server message, which the screen shows as a
        // toast.
        girisYap(main, "1002", "5322223344");
        toastBekle("Üyeliğiniz henüz sendika tarafından onaylanmadı");
        girisYap(main, "1003", "5323334455");
        toastBekle("Üyeliğiniz askıya alınmıştır");
        girisYap(main, "1001", "5320000000");
        toastBekle("Sicil numarası veya telefon hatalı");

        // A one-digit sicil number and a nine-digit phone are refused at once: the toast is read
        // right after the click without waiting.
        girisYap(main, "1", "5321112233");
        assertEquals("Lütfen tüm alanları doldurun", ShadowToast.getTextOfLatestToast());
        // Reset so the second check can't pass on the earlier toast with the same text.
        ShadowToast.reset();
        girisYap(main, "1001", "532111223");
        assertEquals("Lütfen tüm alanları doldurun", ShadowToast.getTextOfLatestToast());
        // None of the failed or refused attempts may store a session.
        assertFalse(new UserSession(RuntimeEnvironment.getApplication()).isUserLoggedIn());
    }

    @Test
    public void storedSessionShowsTheProfileAndLogoutReturnsToLogin() {
        // The session exists before the screen opens, so the card must show at once, filled from
        // the stored values.
        uyeGiris("1001", "Ahmet Yılmaz");
        MainActivity main = ekran(R.id.nav_profil);
        assertEquals(View.GONE, main.findViewById(R.id.giris_ekran).getVisibility());
        assertEquals("Ahmet Yılmaz", metin(main, R.id.uyeisim_label));
        assertEquals("Ankara", metin(main, R.id.uyeil_label));
        assertEquals("Muhasebe", metin(main, R.id.uyebirim_label));
        assertEquals("1001", metin(main, R.id.uyesicil_label));

        // Logout hides the card, shows the login form again and clears the session.
        main.findViewById(R.id.cik_layout).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.giris_ekran).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logindurum).getVisibility());
        assertFalse(new UserSession(RuntimeEnvironment.getApplication()).isUserLoggedIn());
    }

    @Test
    public void pollsAreListedAndAVoteIsCounted() {
        uyeGiris("1001", "Ahmet Yılmaz");
        MainActivity main = ekran(R.id.nav_profil);
        View row = satir(main, R.id.recycler_anket, 1, 0);
        // Before voting the first option shows %75.
        assertEquals("%75", ((TextView) row.findViewById(R.id.progrestext1a)).getText().toString());
        Button gonder = row.findViewById(R.id.anket_gonder);
        assertTrue(gonder.isEnabled());

        row.findViewById(R.id.secenek2).performClick();
        gonder.performClick();
        // Sending disables the button and relabels it before the server's answer is awaited.
        assertFalse(gonder.isEnabled());
        assertEquals("Oy Verildi", gonder.getText().toString());
        toastBekle("Oyunuz için teşekkür ederiz");

        MainActivity again = ekran(R.id.nav_profil);
        View reloaded = satir(again, R.id.recycler_anket, 1, 0);
        // The reloaded row counts 5 votes with option 2 at %40, that is 2 of 5; a reloaded row
        // already voted keeps the button disabled.
        assertEquals("5", ((TextView) reloaded.findViewById(R.id.toplam_oy)).getText().toString());
        assertEquals("%40", ((TextView) reloaded.findViewById(R.id.progrestext2b)).getText().toString());
        assertFalse(reloaded.findViewById(R.id.anket_gonder).isEnabled());
    }

    /**
     * A tall screen so both poll rows are laid out and reachable.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void eachPollRowSendsAndShowsOnlyItsOwnState() {
        uyeGiris("1001", "Ahmet Yılmaz");
        MainActivity main = ekran(R.id.nav_profil);
        // The choice is made in row 1 but the send pressed in row 0, so a send must not pick up
        // another row's selection.
        satir(main, R.id.recycler_anket, 2, 1).findViewById(R.id.secenek2).performClick();
        satir(main, R.id.recycler_anket, 2, 0).findViewById(R.id.anket_gonder).performClick();
        toastBekle("Oyunuz için teşekkür ederiz");
        View reloaded = satir(ekran(R.id.nav_profil), R.id.recycler_anket, 1, 0);
        assertEquals("%80", ((TextView) reloaded.findViewById(R.id.progrestext1a)).getText().toString());

        anket_adapter adapter = new anket_adapter(main, Arrays.asList(
                new anketmodel("1", "A", "Evet", "Hayır", "50", "%50", "50", "%50", "2", "yes", "yes"),
                new anketmodel("2", "B", "Evet", "Hayır", "0", "%0", "0", "%0", "0", "yes", "no")));
        // One holder bound to row 0 and then row 1, as RecyclerView reuses holders: the second
        // bind must leave the button enabled and the choices visible, not keep row 0's state.
        anket_adapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertTrue(holder.anket_gonder.isEnabled());
        assertEquals(View.VISIBLE, holder.rdgrup.getVisibility());
    }
}
