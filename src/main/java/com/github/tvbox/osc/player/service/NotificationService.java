/*
 * Holds the title and cover of what is playing and builds an ongoing play notification from them.
 * Each start command keeps any new title and hands the current cover to a new NotifHolder at once.
 * It then downloads an http cover on a background thread and passes that on if it decodes.
 */
package com.github.tvbox.osc.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.R;

import okhttp3.Request;
import okhttp3.Response;

import unnamed.NotifHolder;

// The play notification: the title and cover (extras "title", "cover") of what is playing.
public class NotificationService extends Service {
    public static final int ID = 1;
    public static final String CHANNEL = "play";
    public Bitmap largeIcon;
    public String title = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a title extra, the title from an earlier start stays.
        if (intent != null && intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }
        NotifHolder holder = new NotifHolder(this);
        // The holder gets the current icon straight away, before any download.
        holder.onLoaded(largeIcon);
        String cover = intent == null ? null : intent.getStringExtra("cover");
        // Only http and https addresses are fetched; another or missing cover leaves the icon as
        // it is.
        if (cover != null && cover.startsWith("http")) {
            new Thread(() -> {
                try (Response response = OkHttp.client().newCall(new Request.Builder().url(cover).build()).execute()) {
                    // decodeStream gives null for data it cannot decode, and then the earlier icon
                    // stays.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    if (bitmap != null) {
                        holder.onLoaded(bitmap);
                    }
                } catch (Exception e) {
                }
            }).start();
        }
        // After killing the service, the system does not recreate it on its own.
        return START_NOT_STICKY;
    }

    public Notification buildNotification() {
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating one again with an existing id
        // leaves it in place, and IMPORTANCE_LOW posts it without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setLargeIcon(largeIcon)
                .setOngoing(true)
                .build();
    }
}
