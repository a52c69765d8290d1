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

    public boolean still;

    // Asks for a still image (the first frame of an animated one).
    public Glide 费购() {
        still = true;
        return this;
    }

    public ImageRequest load(Object model) {
        ImageRequest request = new ImageRequest(context, model);
        request.still = still;
        return request;
    }
}
