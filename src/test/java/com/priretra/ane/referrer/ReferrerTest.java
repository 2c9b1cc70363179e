/*
 * Sends INSTALL_REFERRER broadcasts to the app and checks that the referrer is stored and returned
 * by getReferrer, with "ref" read when "referrer" is missing and "None" when neither is sent, that
 * it is forwarded to AppsFlyerProperties, and that AneActivity's auth button logs it.
 */
package com.priretra.ane.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerProperties;

import air.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest
{
    private static final String REFERRER = "com.priretra.ane.referrer.extensions.Extension";

    private final AirHost air = new AirHost();
    private AppEntry app;

    @Before
    public void start()
    {
        app = air.start();
    }

    private void install(String extra, String value)
    {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        // A null extra sends the broadcast with no extras, the case where nothing may be stored.
        if (extra != null)
        {
            intent.putExtra(extra, value);
        }
        app.sendBroadcast(intent);
        // Lets the receiver run before the test reads the stored value.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String getReferrer() throws Exception
    {
        return air.call(REFERRER, "getReferrer").toString();
    }

    @Test
    public void installReferrerIsStoredAndForwarded() throws Exception
    {
        install("referrer", "utm_source=test");
        // initialise returns null, and getReferrer then answers the referrer stored earlier.
        assertNull(air.call(REFERRER, "initialise"));
        assertEquals("utm_source=test", getReferrer());
        assertEquals("utm_source=test", AppsFlyerProperties.getInstance().getReferrer(app));
    }

    @Test
    public void refIsReadWhenReferrerIsAbsent() throws Exception
    {
        install("ref", "friend42");
        // getReferrer answers without initialise having run.
        assertEquals("friend42", getReferrer());
    }

    @Test
    public void nothingIsStoredOrForwardedWithoutAReferrer() throws Exception
    {
        assertEquals("None", getReferrer());
        install(null, null);
        assertEquals("None", getReferrer());
        // Nothing reaches AppsFlyer either.
        assertNull(AppsFlyerProperties.getInstance().getReferrer(app));
    }

    @Test
    public void authButtonLogsTheReferrer()
    {
        install("referrer", "utm_source=test");
        AneActivity activity = Robolectric.buildActivity(AneActivity.class).setup().get();
        activity.findViewById(R.id.authButton).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReferralReceiver");
        // Only the last log under the tag is checked, the one the click wrote.
        assertEquals("Read: utm_source=test", logs.get(logs.size() - 1).msg);
    }
}
