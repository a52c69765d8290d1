// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (not served as a jar): only the members this app calls.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    public View host;

    public CarouselLayoutManager(View host) {
        this.host = host;
    }

    // Posted after a change of the carousel; lays the host out again.
    public static void 完勿免免买费(CarouselLayoutManager manager) {
        if (manager.host != null) {
            manager.host.requestLayout();
        }
    }
}
