/*
 * Mutable holder of eleven String fields: id, anket_soru, secenek1, secenek2, progres1,
 * progres1text, progres2, progres2text, toplam_oy, aktif and oyverdim. Nothing is parsed or
 * validated here, so progres1, progres2 and toplam_oy stay in whatever string form the caller
 * supplies. Any conversion to a number has to happen where they are read. The no-argument
 * constructor leaves all eleven fields null. The other constructor takes them in declaration
 * order, and since all share one type, two swapped arguments still compile and are stored in the
 * wrong fields. Each getter and setter reads or writes one field.
 */
package com.app.cepsendika.model;

public class anketmodel {
    private String id;
    private String anket_soru;
    private String secenek1;
    private String secenek2;
    private String progres1;
    private String progres1text;
    private String progres2;
    private String progres2text;
    private String toplam_oy;
    private String aktif;
    private String oyverdim;

    public anketmodel() {

    }


    public anketmodel(String id, String anket_soru, String secenek1, String secenek2,String progres1,String progres1text, String progres2, String progres2text,String toplam_oy,String aktif,String oyverdim) {
        this.id = id;
        this.anket_soru = anket_soru;
        this.secenek1 = secenek1;
        this.secenek2 = secenek2;
        this.progres1 = progres1;
        this.progres1text = progres1text;
        this.progres2 = progres2;
        this.progres2text = progres2text;
        this.toplam_oy = toplam_oy;
        this.aktif = aktif;
        this.oyverdim = oyverdim;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnket_soru() {
        return anket_soru;
    }

    public void setAnket_soru(String anket_soru) {
        this.anket_soru = anket_soru;
    }

    public String getSecenek1() {
        return secenek1;
    }

    public void setSecenek1(String secenek1) {
        this.secenek1 = secenek1;
    }

    public String getSecenek2() {
        return secenek2;
    }

    public void setSecenek2(String secenek2) {
        this.secenek2 = secenek2;
    }

    public String getProgres1() {
        return progres1;
    }

    public void setProgres1(String progres1) {
        this.progres1 = progres1;
    }

    public String getProgres1text() {
        return progres1text;
    }

    public void setProgres1text(String progres1text) {
        this.progres1text = progres1text;
    }

    public String getProgres2() {
        return progres2;
    }

    public void setProgres2(String progres2) {
        this.progres2 = progres2;
    }

    public String getProgres2text() {
        return progres2text;
    }

    public void setProgres2text(String progres2text) {
        this.progres2text = progres2text;
    }

    public String getToplam_oy() {
        return toplam_oy;
    }

    public void setToplam_oy(String toplam_oy) {
        this.toplam_oy = toplam_oy;
    }

    public String getAktif() {
        return aktif;
    }

    public void setAktif(String aktif) {
        this.aktif = aktif;
    }

    public String getOyverdim() {
        return oyverdim;
    }

    public void setOyverdim(String oyverdim) {
        this.oyverdim = oyverdim;
    }
}
