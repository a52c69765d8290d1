package com.github.tvbox.osc.bean;

/** A site of the loaded config; searchable and changeable count as on unless the config sets 0. */
public class SiteBean {
    public String key = "";
    public String name = "";
    public String api;
    public int type;
    public Integer searchable;
    public Integer changeable;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isSearchable() {
        // Only an explicit 0 turns the flag off. null, 1 or any other number counts as on.
        return searchable == null || searchable != 0;
    }

    public boolean isChangeable() {
        return changeable == null || changeable != 0;
    }
}
