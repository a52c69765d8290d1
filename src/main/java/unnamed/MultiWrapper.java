package unnamed;

import android.net.Uri;

import java.util.HashMap;

public class MultiWrapper {
    public Object target;
    public final HashMap<Uri, UriHolder> entries = new HashMap<>();

    public MultiWrapper(Object target) {
        this.target = target;
    }
}
