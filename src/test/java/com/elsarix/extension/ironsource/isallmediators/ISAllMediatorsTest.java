/*
 * Runs the ironSource extension through AirHost: its three functions must answer fixed strings,
 * and Errors.handleException must reach the app as an extension:error event only while
 * ISAllMediators holds a context.
 */
package com.elsarix.extension.ironsource.isallmediators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREContext;
import com.elsarix.extension.ironsource.isallmediators.utils.Errors;

import air.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISAllMediatorsTest
{
    private static final String IRONSOURCE = "com.elsarix.extension.ironsource.isallmediators.ISAllMediators";

    private final AirHost air = new AirHost();

    @Test
    public void functionsAnswer() throws Exception
    {
        air.start();
        assertEquals("true", air.call(IRONSOURCE, "isSupported").toString());
        assertEquals("1.0", air.call(IRONSOURCE, "version").toString());
        assertEquals("Android", air.call(IRONSOURCE, "implementation").toString());
    }

    @Test
    public void errorsReachTheAppOnlyThroughAContext() throws Exception
    {
        // context() creates the context without start(), which sets the static field that Errors
        // reads.
        FREContext context = air.context(IRONSOURCE);
        Errors.handleException(new IllegalStateException("broken"));
        // The exception's message becomes the event's level.
        assertArrayEquals(new String[] {"extension:error", "broken"}, context.events.get(0));

        // A fresh ISAllMediators instance still clears the shared static field, cutting Errors off
        // from the context created above.
        new ISAllMediators().dispose();
        Errors.handleException(new IllegalStateException("lost"));
        // The count stays at 1: the second exception added no event.
        assertEquals(1, context.events.size());
    }
}
