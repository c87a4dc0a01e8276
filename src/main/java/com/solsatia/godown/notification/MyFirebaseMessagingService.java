/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications.
 * onMessageReceived takes the text entry from the data payload and hands it to showNotification,
 * which picks the dashboard or the login screen from the stored session token, builds the
 * notification, registers a channel on Android O and later, and posts it under a random id.
 * createNotificationChannel has to run before build() because it sets the channel id on the
 * builder.
 */
package com.solsatia.godown.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solsatia.godown.R;
import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.util.SessionPrefs;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Only a data payload produces a notification here; a notification payload is just logged
        // below. If the data lacks a text key, the value passed on is null.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            String message = remoteMessage.getData().get("text");
            showNotification(message);

        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String messageBody) {

        Intent intent = new Intent(this, DashboardActivity.class);
        // Set flag to restart/reuse an existing instance of an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // Logged-in users go to the dashboard, others to the login screen
        String token = SessionPrefs.getInstance().getToken(this);
        Intent homeIntent;
        if (token.length() > 0) {
            homeIntent = new Intent(getApplicationContext(), DashboardActivity.class);
        } else {
            homeIntent = new Intent(getApplicationContext(), LoginActivity.class);
        }

        // The notification id is also the request code, so each notification keeps a one-shot
        // intent of its own and tapping one leaves the others working.
        int notificationId = getNotificationId();
        pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, notificationId, homeIntent, PendingIntent.FLAG_ONE_SHOT);
        // The default notification sound is set on the builder for older versions; on Android O
        // and later, sound comes from the channel instead.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id given here is replaced through setChannelId on Android O and later; older
        // versions have no channels and ignore it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "tag");
        // PRIORITY_MAX matters before Android O; from O on, the channel's IMPORTANCE_HIGH decides
        // how the notification is shown. Auto-cancel removes it once tapped.
        notificationBuilder.setContentTitle("G-VIN Godown")
                .setContentText(messageBody).setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(alarmSound)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        createNotificationChannel(notificationManager, notificationBuilder);
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());


    }

    // Random four-digit id in 1000..9998
    private int getNotificationId() {
        Random random = new Random();
        // nextInt(8999) gives 0..8998, so adding 1000 yields 1000..9998. Ids are not tracked, so
        // two messages can draw the same id, and the later notification then replaces the earlier
        // one.
        return 1000 + random.nextInt(9999 - 1000);
    }

    /**
     * Creating a channel whose id already exists leaves its user-adjustable settings as they were,
     * so changing the lights or vibration below affects only installs where the channel is new.
     */
    private static void createNotificationChannel(NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "GvinGodown";
            String CHANNEL_NAME = "Green Godown";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

        }

    }
}
