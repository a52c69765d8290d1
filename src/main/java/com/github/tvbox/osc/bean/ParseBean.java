/*
 * A parse entry from the config: a name, a url, a numeric type, an optional Ext that carries a
 * header string, and whether the entry is the default. It has plain getters and setters; ext stays
 * null and isDefault false until they are set.
 */
package com.github.tvbox.osc.bean;

public class ParseBean {
    public String name;
    public String url;
    public int type;
    public Ext ext;
    public boolean isDefault;

    public static class Ext {
        public String header;

        public void setHeader(String header) {
            this.header = header;
        }
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public Ext getExt() {
        return ext;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
