/*
 * Runs as a foreground service while this holds by posting a low-importance notification titled
 * with the station name, and leaves the foreground again, steered only by the action string of
 * each start intent. An intent with any other action, or a null intent, changes nothing.
 */
package com.calteto.streampanel.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.calteto.streampanel.R;
import com.calteto.streampanel.config.WebradioConfig;

/**
 * Keeps the app in the foreground while a stream plays. MainActivity sends the start action when
 * a stream starts and the stop action when it stops.
 */
public class ForegroundService extends Service {

    public static final String ACTION_START_FOREGROUND = "com.calteto.streampanel.task.action.startforeground";
    public static final String ACTION_STOP_FOREGROUND = "com.calteto.streampanel.task.action.stopforeground";

    private static final String CHANNEL_ID = "streampanel_playback";
    /**
     * The id is fixed, so a second start action replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 12122;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START_FOREGROUND.equals(action)) {
            startForeground(NOTIFICATION_ID, buildNotification());
        } else if (ACTION_STOP_FOREGROUND.equals(action)) {
            // Passing true also removes the notification, and stopSelf then ends the service.
            stopForeground(true);
            stopSelf();
        }
        // After killing the service the system does not recreate it, so only a new start intent
        // brings it back.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        // From API 26 a notification must name an existing channel. Creating a channel again with
        // an unchanged id and settings does nothing, so repeating this on each start still leaves
        // one channel. Low importance means the notification makes no sound.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, WebradioConfig.RadioName, NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(WebradioConfig.RadioName)
                    .build();
        }
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(WebradioConfig.RadioName)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
