// Stand-in for com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 (not served as a jar): only the members this app calls.
package com.bumptech.glide;

// The image loader handed to a module adapter; the app calls nothing on it.
public class u5b9du76d2u5b8cu5168u514du8d39 {
}
