/*
 * Drives the two Firebase services directly under Robolectric. A messaging intent with "from" and
 * "text" extras is handed to MyFirebaseMessagingService, and the notifications it posts are read
 * back from the shadow NotificationManager. The tests check each notification's title and text,
 * and which activity its content intent opens, which depends on whether logIn ran first. A
 * token-refresh intent sent to MyFirebaseInstanceIDService must leave a log line naming the
 * current token.
 */
package com.solsatia.godown;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.notification.MyFirebaseInstanceIDService;
import com.solsatia.godown.notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and token refreshes. */
public class NotificationTest extends AppTest {

    /**
     * Builds and starts a fresh service for each message, with start id 1. The returned list holds
     * every notification posted so far, so a second call returns both the earlier and the new one.
     */
    private List<Notification> deliver(String text) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "godown-server").putExtra("text", text);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Fails unless exactly one notification has been posted, so it only suits the first message of
     * a test.
     */
    private Notification receive(String text) {
        List<Notification> shown = deliver(text);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * The shadow pending intent keeps the intent it wraps, so the component's class name tells
     * which activity a tap would start.
     */
    private static String target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void dataMessageRaisesANotificationThatOpensTheDashboard() throws Exception {
        logIn();
        Notification notification = receive("Truck 12 has arrived");
        assertEquals("G-VIN Godown", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Truck 12 has arrived", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DashboardActivity.class.getName(), target(notification));
    }

    @Test
    public void tappingOneNotificationLeavesTheOtherWorking() throws Exception {
        logIn();
        // Two messages must give two separate notifications. PendingIntent.send throws if its
        // intent was cancelled, so sending the first and then the second fails if using one
        // notification cancels or replaces the other's intent.
        deliver("Truck 12 has arrived");
        List<Notification> shown = deliver("Truck 14 has arrived");
        assertEquals(2, shown.size());
        shown.get(0).contentIntent.send();
        shown.get(1).contentIntent.send();
    }

    @Test
    public void withoutASessionTheNotificationOpensLogin() {
        // No logIn here, so with no session the tap target is the login screen instead of the
        // dashboard.
        assertEquals(LoginActivity.class.getName(), target(receive("Truck 12 has arrived")));
    }

    @Test
    public void tokenRefreshIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // The expected line is built from FirebaseInstanceId's current token, so the test does not
        // depend on any particular token value.
        String expected = "Refreshed token: " + FirebaseInstanceId.getInstance().getToken();
        // Only an exact match under the "MyFirebaseIIDService" tag counts; other messages logged
        // under that tag are ignored.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream().anyMatch(log -> log.msg.equals(expected)));
    }
}
