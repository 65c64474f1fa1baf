/*
 * Mutable holder of seven String fields: id, baslik, duyuru, resim, youtube, tarih and begeni. No
 * value is parsed or validated, so tarih and begeni stay as the strings the caller passes in. The
 * no-argument constructor leaves every field null. The seven-argument one assigns them in
 * declaration order, and a swapped pair of arguments still compiles because all share one type.
 * Each getter and setter reads or writes one field.
 */
package com.app.cepsendika.model;

public class duyurumodel {
    private String id;
    private String baslik;
    private String duyuru;
    private String resim;
    private String youtube;
    private String tarih;
    private String begeni;

    public duyurumodel() {

    }

    public duyurumodel(String id, String baslik, String duyuru, String resim, String youtube,String tarih, String begeni) {
        this.id = id;
        this.baslik = baslik;
        this.duyuru = duyuru;
        this.resim = resim;
        this.youtube = youtube;
        this.tarih = tarih;
        this.begeni = begeni;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public String getDuyuru() {
        return duyuru;
    }

    public void setDuyuru(String duyuru) {
        this.duyuru = duyuru;
    }

    public String getResim() {
        return resim;
    }

    public void setResim(String resim) {
        this.resim = resim;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    public String getBegeni() {
        return begeni;
    }

    public void setBegeni(String begeni) {
        this.begeni = begeni;
    }
}
