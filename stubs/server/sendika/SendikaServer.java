/*
 * Stand-in for the union's web server, which can't be had here: a small working replacement that
 * answers every form POST the app sends (told apart by its marker field) from the data in
 * stubs/server/sendika.json, keeps what the app changes (likes, questions, votes, question
 * reports) while it runs, and serves the announcement images from stubs/server/duyuru/.
 * It listens on this machine's loopback address only.
 */
package sendika;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SendikaServer {

    private static final File DIR = new File("stubs/server");
    private final JSONObject data;
    private final HttpServer http;
    /** Announcement id to the sicil numbers of the members who liked it. */
    private final Map<String, Set<String>> begeniler = new HashMap<>();
    /** Poll id to each voting member's sicil number and chosen option. */
    private final Map<String, Map<String, Integer>> oylar = new HashMap<>();
    /** Reported exam questions: soruno, aciklama, sicilno, isim. */
    public final List<Map<String, String>> bildirimler = new ArrayList<>();

    public SendikaServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "sendika.json").toPath()), UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws Exception {
        SendikaServer server = new SendikaServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Sendika sunucusu: http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "text/html; charset=UTF-8";
        byte[] body;
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                body = answer(form(new String(ex.getRequestBody().readAllBytes(), UTF_8))).getBytes(UTF_8);
            } else {
                // "duyuru//a.png" is the same file as "duyuru/a.png", as on a web server.
                String path = ex.getRequestURI().toString().replaceAll("/+", "/");
                File image = new File(DIR, "duyuru/" + new File(path).getName());
                if (path.startsWith("/duyuru/") && image.isFile()) {
                    type = "image/png";
                    body = Files.readAllBytes(image.toPath());
                } else {
                    code = 404;
                    body = "yok".getBytes(UTF_8);
                }
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            body = e.toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return fields;
    }

    private synchronized String answer(Map<String, String> f) throws JSONException {
        String sicilno = f.get("sicilno");
        if (f.containsKey("loginmobil")) {
            return login(f.get("sicil"), f.get("telefon")).toString();
        }
        if (f.containsKey("duyuruliste")) {
            JSONArray liste = new JSONArray();
            JSONArray duyurular = data.getJSONArray("duyurular");
            for (int i = 0; i < duyurular.length(); i++) {
                liste.put(duyuru(duyurular.getJSONObject(i)));
            }
            return liste(liste);
        }
        if (f.containsKey("duyurual")) {
            JSONObject d = find("duyurular", "id", f.get("duyuru_id"));
            return d == null ? "yok" : duyuru(d).toString();
        }
        if (f.containsKey("begeni")) {
            JSONObject d = find("duyurular", "id", f.get("duyuru_id"));
            if (d == null) {
                return "yok";
            }
            begeniler.computeIfAbsent(d.getString("id"), k -> new HashSet<>()).add(sicilno);
            return new JSONObject().put("begeni", begeni(d)).toString();
        }
        if (f.containsKey("vidoeliste")) {
            return liste(data.getJSONArray("videolar"));
        }
        if (f.containsKey("sorucevap")) {
            return sorular(sicilno).toString();
        }
        if (f.containsKey("sorugonder")) {
            JSONArray sorular = data.getJSONArray("sorular");
            sorular.put(new JSONObject().put("id", String.valueOf(sorular.length() + 1)).put("sicilno", sicilno)
                    .put("soran_isim", f.get("isim")).put("soran_tarih", LocalDate.now().toString())
                    .put("soru", f.get("soru")).put("cevap_tarih", "").put("cevap", ""));
            return "ok";
        }
        if (f.containsKey("sinavliste")) {
            JSONArray liste = new JSONArray();
            JSONArray sinavlar = data.getJSONArray("sinavlar");
            for (int i = 0; i < sinavlar.length(); i++) {
                JSONObject s = sinavlar.getJSONObject(i);
                liste.put(new JSONObject().put("sinav_id", s.getInt("sinav_id")).put("sinav_baslik", s.getString("sinav_baslik"))
                        .put("sinav_aciklama", s.getString("sinav_aciklama")).put("toplam_soru", s.getJSONArray("sorular").length()));
            }
            return liste(liste);
        }
        if (f.containsKey("sinav")) {
            JSONObject s = find("sinavlar", "sinav_id", f.get("sinav_id"));
            return s == null ? "yok" : new JSONObject().put("quiz_questions", s.getJSONArray("sorular")).toString();
        }
        if (f.containsKey("sorubildir")) {
            Map<String, String> bildirim = new HashMap<>(f);
            bildirim.remove("sorubildir");
            bildirimler.add(bildirim);
            return "ok";
        }
        if (f.containsKey("anketliste")) {
            return anketler(sicilno).toString();
        }
        if (f.containsKey("anketgonder")) {
            JSONObject a = find("anketler", "id", f.get("anket_id"));
            String secim = f.get("secim");
            if (a == null || !a.getString("aktif").equals("yes") || !(secim.equals("1") || secim.equals("2"))) {
                return "yok";
            }
            oylar.computeIfAbsent(a.getString("id"), k -> new HashMap<>()).putIfAbsent(sicilno, Integer.valueOf(secim));
            return "ok";
        }
        return "yok";
    }

    private JSONObject login(String sicil, String telefon) throws JSONException {
        JSONObject uye = find("uyeler", "sicilno", sicil);
        String durum = uye != null && uye.getString("telefon").equals(telefon) ? uye.getString("durum") : "login";
        switch (durum) {
            case "aktif":
                JSONObject user = new JSONObject();
                for (String key : new String[]{"isim", "sicilno", "telefon", "il", "birim", "userlevel"}) {
                    user.put(key, uye.getString(key));
                }
                return new JSONObject().put("error", false).put("user", user);
            case "aktivasyon":
                return hata(durum, "Üyeliğiniz henüz sendika tarafından onaylanmadı");
            case "ban":
                return hata(durum, "Üyeliğiniz askıya alınmıştır");
            default:
                return hata("login", "Sicil numarası veya telefon hatalı");
        }
    }

    private static JSONObject hata(String user, String mesaj) throws JSONException {
        return new JSONObject().put("error", true).put("user", user).put("error_msg", mesaj);
    }

    private JSONObject duyuru(JSONObject d) throws JSONException {
        return new JSONObject(d.toString()).put("begeni", String.valueOf(begeni(d)));
    }

    private int begeni(JSONObject d) throws JSONException {
        Set<String> uyeler = begeniler.get(d.getString("id"));
        return d.getInt("begeni") + (uyeler == null ? 0 : uyeler.size());
    }

    private JSONArray sorular(String sicilno) throws JSONException {
        JSONArray liste = new JSONArray();
        JSONArray sorular = data.getJSONArray("sorular");
        for (int i = 0; i < sorular.length(); i++) {
            JSONObject s = sorular.getJSONObject(i);
            if (s.getString("sicilno").equals(sicilno)) {
                JSONObject satir = new JSONObject(s.toString()).put("toplam", s.getString("cevap").isEmpty() ? "1" : "2");
                satir.remove("sicilno");
                liste.put(satir);
            }
        }
        return liste;
    }

    private JSONArray anketler(String sicilno) throws JSONException {
        JSONArray liste = new JSONArray();
        JSONArray anketler = data.getJSONArray("anketler");
        for (int i = 0; i < anketler.length(); i++) {
            JSONObject a = anketler.getJSONObject(i);
            Map<String, Integer> verilen = oylar.getOrDefault(a.getString("id"), new HashMap<>());
            int oy1 = a.getInt("oy1"), oy2 = a.getInt("oy2");
            for (int secim : verilen.values()) {
                if (secim == 1) oy1++; else oy2++;
            }
            int toplam = oy1 + oy2;
            int yuzde1 = toplam == 0 ? 0 : Math.round(100f * oy1 / toplam);
            int yuzde2 = toplam == 0 ? 0 : 100 - yuzde1;
            liste.put(new JSONObject().put("id", a.getString("id")).put("anket_soru", a.getString("anket_soru"))
                    .put("secenek1", a.getString("secenek1")).put("secenek2", a.getString("secenek2"))
                    .put("progres1", String.valueOf(yuzde1)).put("progres1text", "%" + yuzde1)
                    .put("progres2", String.valueOf(yuzde2)).put("progres2text", "%" + yuzde2)
                    .put("toplam_oy", String.valueOf(toplam)).put("aktif", a.getString("aktif"))
                    .put("oyverdim", verilen.containsKey(sicilno) ? "yes" : "no"));
        }
        return liste;
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray items = data.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** "yok" where there is nothing to list. */
    private static String liste(JSONArray items) {
        return items.length() == 0 ? "yok" : items.toString();
    }
}
