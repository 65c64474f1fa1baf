package com.app.cepsendika;

/**
 * Addresses of the union's web server. Every request is a form POST to duyuru_al, told apart by
 * a marker field; announcement images lie under sendika_url + "duyuru/".
 */
public class AppConfig {
    public static String sendika_url = "http://127.0.0.1:8080/";
    public static String duyuru_al = sendika_url + "mobil.php";
}
