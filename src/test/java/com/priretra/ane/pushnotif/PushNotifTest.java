/*
 * Runs the push notification extension against AppEntry: local notifications, registration through
 * Google Play Services or, on Amazon devices, ADM, and C2DM or ADM broadcasts that the app's
 * receivers turn into notifications and status events. The context is made before each test so
 * every event is read from its list; broadcast() drains the main looper so receivers have run
 * before the assertions.
 */
package com.priretra.ane.pushnotif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.priretra.ane.referrer.AppEntry;
import com.priretra.ane.referrer.R;

import air.AirHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotifTest
{
    private static final String PUSH = "com.priretra.ane.pushnotif.Extension";
    /**
     * Prefix shared by the C2DM action names.
     */
    private static final String C2DM = "com.google.android.c2dm.intent.";

    private final AirHost air = new AirHost();
    private AppEntry app;
    private FREContext context;
    private NotificationManager notifications;

    @Before
    public void start() throws Exception
    {
        app = air.start();
        // The tests read events raised by broadcasts, not only by calls, from this context's list.
        context = air.context(PUSH);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void broadcast(Intent intent)
    {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Runs the receivers before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] lastEvent()
    {
        // Throws when no event has been dispatched.
        return context.events.get(context.events.size() - 1);
    }

    @Test
    public void localNotificationOpensAppEntry() throws Exception
    {
        // Arguments are title, text, ticker and a JSON payload; the function returns null.
        assertNull(air.call(PUSH, "localNotification", "Hello", "World", "Tick", "{\"x\":1}"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(notification).getContentTitle());
        assertEquals("World", shadowOf(notification).getContentText());
        assertEquals("Tick", notification.tickerText);
        assertEquals(R.drawable.icon_status, notification.icon);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppEntry.class.getName(), opened.getComponent().getClassName());
        // The payload travels as the opening intent's data string.
        assertEquals("{\"x\":1}", opened.getDataString());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertNull(air.call(PUSH, "setBadgeNb", 3));
    }

    @Test
    public void registerPushAsksGooglePlayServices() throws Exception
    {
        air.call(PUSH, "registerPush", "12345");
        Intent sent = shadowOf(app.getApplication()).getNextStartedService();
        assertEquals(C2DM + "REGISTER", sent.getAction());
        assertEquals("com.google.android.gms", sent.getPackage());
        assertEquals("12345", sent.getStringExtra("sender"));
        assertTrue(sent.getParcelableExtra("app") instanceof PendingIntent);
        // REGISTERING with level success must be the event raised.
        assertArrayEquals(new String[] {"REGISTERING", "success"}, lastEvent());

        // Without a sender id nothing is started and no event is added, so the count stays at 1.
        air.call(PUSH, "registerPush");
        assertNull(shadowOf(app.getApplication()).getNextStartedService());
        assertEquals(1, context.events.size());
    }

    @Test
    public void registerPushOnAmazonUsesADM() throws Exception
    {
        // With the manufacturer set to Amazon, registration goes through ADM and yields a token
        // event instead.
        ShadowBuild.setManufacturer("Amazon");
        air.call(PUSH, "registerPush");
        String[] registered = lastEvent();
        assertEquals("TOKEN_SUCCESS", registered[0]);
        assertTrue(registered[1].length() > 0);

        // A second call dispatches the same token again: two events, both equal.
        air.call(PUSH, "registerPush");
        assertEquals(2, context.events.size());
        assertArrayEquals(registered, lastEvent());
    }

    @Test
    public void registrationOutcomesReachTheApp()
    {
        broadcast(new Intent(C2DM + "REGISTRATION").putExtra("registration_id", "TOKEN1"));
        assertArrayEquals(new String[] {"TOKEN_SUCCESS", "TOKEN1"}, lastEvent());
        // An error extra wins over registration_id and gives TOKEN_FAIL with the error text.
        broadcast(new Intent(C2DM + "REGISTRATION").putExtra("registration_id", "TOKEN1").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertArrayEquals(new String[] {"TOKEN_FAIL", "SERVICE_NOT_AVAILABLE"}, lastEvent());
        // The unregistered extra gives UNREGISTERED, whatever its value.
        broadcast(new Intent(C2DM + "REGISTRATION").putExtra("unregistered", "com.priretra.ane.referrer"));
        assertArrayEquals(new String[] {"UNREGISTERED", "unregistered"}, lastEvent());
    }

    @Test
    public void pushWithParametersPostsANotification() throws Exception
    {
        broadcast(new Intent(C2DM + "RECEIVE").putExtra("parameters", "{\"a\":2}")
                .putExtra("tickerText", "K2").putExtra("contentTitle", "T2").putExtra("contentText", "C2"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("T2", shadowOf(notification).getContentTitle());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertEquals("C2", shadowOf(notification).getContentText());
        assertEquals("K2", notification.tickerText);
        assertEquals("COMING_FROM_NOTIFICATION", lastEvent()[0]);
        // The event's payload is the parameters JSON with type, title and text added.
        JSONObject payload = new JSONObject(lastEvent()[1]);
        assertEquals(2, payload.getInt("a"));
        assertEquals("notification", payload.getString("type"));
        assertEquals("T2", payload.getString("contentTitle"));
        assertEquals("C2", payload.getString("contentText"));
    }

    @Test
    public void customPushTakesItsTickerOverride() throws Exception
    {
        // A custom push takes title and alert as title and text, while custom's tickerText
        // overrides the ticker.
        broadcast(new Intent(C2DM + "RECEIVE").putExtra("custom", "{\"a\":{\"tickerText\":\"Over\"}}")
                .putExtra("title", "T1").putExtra("alert", "A1"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("T1", shadowOf(notification).getContentTitle());
        assertEquals("A1", shadowOf(notification).getContentText());
        assertEquals("Over", notification.tickerText);
        assertEquals("Over", new JSONObject(lastEvent()[1]).getString("tickerText"));

        // An empty custom object still posts, and it is a second notification beside the first,
        // not a replacement.
        broadcast(new Intent(C2DM + "RECEIVE").putExtra("custom", "{}").putExtra("alert", "A2"));
        assertEquals(2, shadowOf(notifications).size());
        assertEquals("A2", new JSONObject(lastEvent()[1]).getString("contentText"));
    }

    @Test
    public void pushIsShownOnlyOutsideTheAppAndWithAPayload() throws Exception
    {
        Intent push = new Intent(C2DM + "RECEIVE").putExtra("parameters", "{}").putExtra("contentTitle", "T3");
        // In the foreground the push shows nothing.
        air.call(PUSH, "setIsAppInForeground", true);
        broadcast(push);
        assertEquals(0, shadowOf(notifications).size());
        air.call(PUSH, "setIsAppInForeground", false);
        // Without parameters nothing is shown even in the background.
        broadcast(new Intent(C2DM + "RECEIVE").putExtra("contentTitle", "T3"));
        assertEquals(0, shadowOf(notifications).size());
        // Neither the foreground push nor the one without parameters dispatched an event.
        assertTrue(context.events.isEmpty());
        // The same push sent again, now in the background, is shown.
        broadcast(push);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void admMessagePostsANotification()
    {
        // The ADM receive action is handled like a C2DM push.
        broadcast(new Intent("com.amazon.device.messaging.intent.RECEIVE").putExtra("parameters", "{}")
                .putExtra("contentTitle", "Amazon").putExtra("contentText", "Hi"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals("Amazon", shadowOf(posted.get(0)).getContentTitle());
    }
}
