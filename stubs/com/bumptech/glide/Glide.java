// Stand-in for com.bumptech.glide.Glide (not served as a jar): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageRequest;

public class Glide {
    public final Context context;

    public Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    // Asks for a still image; this stand-in always decodes one.
    public Glide 费购() {
        return this;
    }

    public ImageRequest load(Object model) {
        return new ImageRequest(context, model);
    }
}
