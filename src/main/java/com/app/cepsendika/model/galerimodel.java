package com.app.cepsendika.model;

/**
 * One video row: the server's id, the YouTube video id, its title and date.
 */
public class galerimodel {
    private String id;
    private String videoid;
    private String title;
    private String tarih;

    public galerimodel(String id, String videoid, String title, String tarih) {
        this.id = id;
        this.videoid = videoid;
        this.title = title;
        this.tarih = tarih;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getTarih() {
        return tarih;
    }
}
