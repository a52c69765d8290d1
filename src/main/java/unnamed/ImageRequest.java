package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.github.catvod.net.OkHttp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

// Fetches a HeaderedUrl with the app's HTTP client (Dispatcher hands the answer back as an
// ErrorSink), decodes it off the main thread and shows it.
public class ImageRequest extends ImageRequestOptions implements ErrorSink {
    // The request each view is currently waiting for, so a late answer to an older one is dropped.
    public static final WeakHashMap<ImageView, ImageRequest> TARGETS = new WeakHashMap<>();

    public final Context context;
    public final Object model;
    public final Handler main = new Handler(Looper.getMainLooper());
    public ImageView view;
    // Set when a still image was asked for: an animated one then shows its first frame.
    public boolean still;

    public ImageRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public void into(final ImageView view) {
        // Registered first, so show() ignores answers to any older request for this view.
        TARGETS.put(view, this);
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Request request;
        try {
            // A model of another type throws ClassCastException, which the catch below turns into
            // the error image.
            HeaderedUrl url = (HeaderedUrl) model;
            Request.Builder builder = new Request.Builder().url(url.url);
            for (Map.Entry<String, String> header : url.headers.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // No model, or an address or header okhttp rejects.
            show(view, null);
            return;
        }
        // Set only after the build succeeds; the callbacks below read it.
        this.view = view;
        OkHttp.client().newCall(request).enqueue(new Dispatcher(this, 0));
    }

    @Override
    public void onError(IOException error) {
        // Posted to the main thread, because an ImageView may only be touched there.
        main.post(() -> show(view, null));
    }

    @Override
    public void onResponse(Response response) {
        Drawable image = null;
        try (Response r = response) {
            if (r.isSuccessful()) {
                // An unsuccessful or unreadable answer leaves image null, which shows the error
                // drawable.
                image = decode(r.body().bytes());
            }
        } catch (IOException e) {
        }
        final Drawable result = image;
        main.post(() -> show(view, result));
    }

    public Drawable decode(byte[] bytes) {
        // ImageDecoder exists only from API 28, so older devices and still requests go straight to
        // BitmapFactory.
        if (!still && Build.VERSION.SDK_INT >= 28) {
            try {
                return VariantHolder.decodeAnimated(ImageDecoder.createSource(ByteBuffer.wrap(bytes)), width, height, null).drawable;
            } catch (IOException e) {
                // Not an animated image: decoded as a still one below.
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        // Cropping needs both target sides; rounding applies to whatever bitmap results.
        if (crop != null && width > 0 && height > 0) {
            bitmap = crop.transform(bitmap, width, height);
        }
        if (round != null) {
            bitmap = round.transform(bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    // A null image shows the error drawable, if one was set; an animated one starts.
    public void show(ImageView view, Drawable image) {
        // A later into() on this view replaced the entry, so this answer is stale and dropped.
        if (TARGETS.get(view) != this) {
            return;
        }
        // Removed so that a repeated callback for the same request does nothing.
        TARGETS.remove(view);
        if (image instanceof Animatable) {
            ((Animatable) image).start();
        }
        if (image != null) {
            view.setImageDrawable(image);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }
}
