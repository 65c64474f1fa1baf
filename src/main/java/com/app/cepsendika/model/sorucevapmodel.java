/*
 * Mutable holder of seven String fields. sendikayasorfragment builds it from the JSON keys id,
 * soran_isim, soran_tarih, soru, cevap_tarih, cevap and toplam, in the constructor's order.
 * sorucevap_adapter reads every field except id, and uses toplam to decide whether cevap_tarih and
 * cevap are shown. The no-argument constructor leaves all fields null. Arguments to the
 * seven-argument one can be swapped without a compile error because they all share one type.
 */
package com.app.cepsendika.model;

public class sorucevapmodel {
    private String id;
    private String soran_isim;
    private String soran_tarih;
    private String soru;
    private String cevap_tarih;
    private String cevap;
    /**
     * sorucevap_adapter compares this with the string "2" by equals, so the value must match
     * exactly, with no padding or numeric formatting.
     */
    private String toplam;

    public sorucevapmodel() {

    }

    public sorucevapmodel(String id, String soran_isim, String soran_tarih, String soru, String cevap_tarih,String cevap, String toplam) {
        this.id = id;
        this.soran_isim = soran_isim;
        this.soran_tarih = soran_tarih;
        this.soru = soru;
        this.cevap_tarih = cevap_tarih;
        this.cevap = cevap;
        this.toplam = toplam;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSoran_isim() {
        return soran_isim;
    }

    public void setSoran_isim(String soran_isim) {
        this.soran_isim = soran_isim;
    }

    public String getSoran_tarih() {
        return soran_tarih;
    }

    public void setSoran_tarih(String soran_tarih) {
        this.soran_tarih = soran_tarih;
    }

    public String getSoru() {
        return soru;
    }

    public void setSoru(String soru) {
        this.soru = soru;
    }

    public String getCevap_tarih() {
        return cevap_tarih;
    }

    public void setCevap_tarih(String cevap_tarih) {
        this.cevap_tarih = cevap_tarih;
    }

    public String getCevap() {
        return cevap;
    }

    public void setCevap(String cevap) {
        this.cevap = cevap;
    }

    public String getToplam() {
        return toplam;
    }

    public void setToplam(String toplam) {
        this.toplam = toplam;
    }
}
