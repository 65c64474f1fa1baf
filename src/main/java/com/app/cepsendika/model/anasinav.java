/*
 * Mutable holder of two int fields, sinav_id and toplam_soru, and two String fields, sinav_baslik
 * and sinav_aciklama. The no-argument constructor leaves the ints at zero and the strings null.
 * The four-argument one sets every field, and each getter and setter reads or writes exactly one
 * field with no checks.
 */
package com.app.cepsendika.model;

public class anasinav {

    private int sinav_id;
    private String sinav_baslik;
    private String sinav_aciklama;
    private int toplam_soru ;

    public anasinav() {

    }
    public anasinav(int sinav_id, String sinav_baslik, String sinav_aciklama,int toplam_soru) {
        this.sinav_id = sinav_id;
        this.sinav_baslik = sinav_baslik;
        this.sinav_aciklama = sinav_aciklama;
        this.toplam_soru = toplam_soru;
    }
    public int getSinav_id() {
        return sinav_id;
    }

    public void setSinav_id(int sinav_id) {
        this.sinav_id = sinav_id;
    }

    public String getSinav_baslik() {
        return sinav_baslik;
    }

    public void setSinav_baslik(String sinav_baslik) {
        this.sinav_baslik = sinav_baslik;
    }

    public String getSinav_aciklama() {
        return sinav_aciklama;
    }

    public void setSinav_aciklama(String sinav_aciklama) {
        this.sinav_aciklama = sinav_aciklama;
    }

    public int getToplam_soru() {
        return toplam_soru;
    }

    public void setToplam_soru(int toplam_soru) {
        this.toplam_soru = toplam_soru;
    }
}
