/*
 * A DoH server entry with a name and url, set through chainable setters. Two entries are equal
 * when both fields match, so one can serve as a set or map key, and an entry prints as its JSON.
 */
package com.github.catvod.net;

import com.github.catvod.utils.Json;

import java.util.Objects;

/** A DNS-over-HTTPS server; an empty url means the system resolver. */
public class Doh {
    public String name = "";
    public String url = "";

    public Doh name(String name) {
        this.name = name;
        return this;
    }

    public Doh url(String url) {
        this.url = url;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Doh && Objects.equals(name, ((Doh) obj).name) && Objects.equals(url, ((Doh) obj).url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }

    @Override
    public String toString() {
        return Json.toJson(this);
    }
}
