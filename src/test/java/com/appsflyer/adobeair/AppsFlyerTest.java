/*
 * Checks that startTracking with no arguments returns null and stores no key, and that with
 * "DEVKEY" the key lands in AppsFlyerProperties under AppsFlyerKey.
 */
package com.appsflyer.adobeair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appsflyer.AppsFlyerProperties;

import air.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTest
{
    private static final String APPSFLYER = "com.appsflyer.adobeair.AppsFlyerExtension";

    @Test
    public void startTrackingGivesTheSdkItsKey() throws Exception
    {
        AirHost air = new AirHost();
        air.start();
        // The first call passes no arguments, so the key read next must still be absent.
        assertNull(air.call(APPSFLYER, "startTracking"));
        assertNull(AppsFlyerProperties.getInstance().getString("AppsFlyerKey"));
        air.call(APPSFLYER, "startTracking", "DEVKEY");
        // The second call is the one that supplies the key.
        assertEquals("DEVKEY", AppsFlyerProperties.getInstance().getString("AppsFlyerKey"));
    }
}
