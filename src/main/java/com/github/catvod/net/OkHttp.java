/*
 * Holds the app's single static OkHttpClient and rebuilds it when a DoH server is chosen.
 */
package com.github.catvod.net;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/** The app's shared HTTP client; its resolver follows the chosen DoH server. */
public class OkHttp {
    public static OkHttpClient client = new OkHttpClient();

    public static OkHttpClient client() {
        return client;
    }

    public static void setDoh(Doh doh) {
        Dns dns = Dns.SYSTEM;
        if (!doh.getUrl().isEmpty()) {
            dns = new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get(doh.getUrl())).build();
        }
        // newBuilder keeps the client's other settings; clients fetched from client() before this
        // call keep their old resolver.
        client = client.newBuilder().dns(dns).build();
    }
}
