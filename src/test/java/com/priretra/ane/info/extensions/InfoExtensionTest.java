/*
 * Exercises the Info extension against Robolectric's device shadows: identifiers, build values,
 * accounts, volume stream routing, logcat, shared preferences, the keep-screen-on flag and
 * clearing notifications. Each test starts a fresh AppEntry through AirHost, sets the shadow state
 * it needs, then calls the function by name and compares text.
 */
package com.priretra.ane.info.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.priretra.ane.referrer.AppEntry;

import air.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class InfoExtensionTest
{
    private static final String INFO = "com.priretra.ane.info.extensions.Extension";

    private final AirHost air = new AirHost();
    private AppEntry app;

    @Before
    public void start()
    {
        app = air.start();
    }

    private String call(String function, Object... args) throws Exception
    {
        // String.valueOf turns a null result into "null" and anything else into its toString().
        return String.valueOf(air.call(INFO, function, args));
    }

    @Test
    public void openUDIDIsNullBeforeInitialiseAndKeptAfter() throws Exception
    {
        // Before initialise no id exists yet.
        assertEquals("null", call("getOpenUDID"));
        call("initialise");
        String id = call("getOpenUDID");
        assertEquals(16, id.length());
        // A second initialise must keep the id already made, not make a new one.
        call("initialise");
        assertEquals(id, call("getOpenUDID"));
    }

    @Test
    public void readsTheDevice() throws Exception
    {
        // Permission is granted before the device id is read.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("IMEI1");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // The Android ID is written to secure settings for getAndroidId to read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");

        assertEquals("robolectric", call("getModel"));
        // Holds only while Robolectric runs this test at that SDK level.
        assertEquals("35", call("getSdk"));
        assertEquals("Android", call("getOSName"));
        assertEquals(android.os.Build.VERSION.RELEASE, call("getOSVersion"));
        assertEquals(android.os.Build.MANUFACTURER, call("getManufacturer"));
        assertEquals(android.os.Build.PRODUCT, call("getProductName"));
        assertEquals("IMEI1", call("getDeviceId"));
        assertEquals("cdma", call("getPhoneType"));
        assertEquals("a1b2", call("getAndroidId"));
        // The serial is overridden only just before getSerial.
        ShadowSystemProperties.override("ro.serialno", "SER42");
        assertEquals("SER42", call("getSerial"));
    }

    @Test
    public void listsTheAccounts() throws Exception
    {
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("bob", "com.example"));
        // Accounts appear in the order they were added, each as a name and type object.
        assertEquals("[{\"name\":\"ann@example.com\",\"type\":\"com.google\"},"
                + "{\"name\":\"bob\",\"type\":\"com.example\"}]", call("getAccounts"));
    }

    @Test
    public void testRoutesTheVolumeKeys() throws Exception
    {
        // types and streams pair by index; "other" expects Integer.MIN_VALUE, which is
        // AudioManager.USE_DEFAULT_STREAM_TYPE, so an unknown type resets the activity to the
        // default stream.
        String[] types = {"media", "ring", "system", "notify", "other"};
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
                AudioManager.STREAM_NOTIFICATION, Integer.MIN_VALUE};
        for (int i = 0; i < types.length; i++)
        {
            call("test", types[i]);
            // The type is the assertion message, so a failure names the key that routed wrongly.
            assertEquals(types[i], streams[i], app.getVolumeControlStream());
        }
    }

    @Test
    public void logsToLogcat() throws Exception
    {
        call("logToLogCat", "hello");
        // getLogcat answers an empty string here.
        assertEquals("", call("getLogcat"));
        // logToLogCat writes under the tag Info with this fixed prefix before the text.
        assertEquals("logcatline from app  hello", ShadowLog.getLogsForTag("Info").get(0).msg);
    }

    @Test
    public void readsAndClearsSharedPrefs() throws Exception
    {
        // The activity's own private preferences, committed synchronously before the read.
        app.getPreferences(Context.MODE_PRIVATE).edit().putString("level", "7").commit();
        assertEquals("7", call("getSharedPref", "level"));
        call("clearSharedPref", "level");
        // A cleared key reads as "null", the same as a key never set.
        assertEquals("null", call("getSharedPref", "level"));
        assertEquals("null", call("getSharedPref", "missing"));
    }

    @Test
    public void keepsTheScreenOn() throws Exception
    {
        call("setKeepScreenOn", true);
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call("setKeepScreenOn", false);
        assertEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void clearsNotifications() throws Exception
    {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted so there is something to clear.
        manager.notify(1, new Notification());
        call("clearNotifications");
        assertEquals(0, shadowOf(manager).size());
    }
}
