/*
 * Lets AIR create the ironSource mediators context and keeps the newest one in a static field, so
 * code holding no context can still reach it; dispose clears that field.
 */
package com.elsarix.extension.ironsource.isallmediators;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ISAllMediators implements FREExtension
{
    /**
     * The context last created, read by Errors; null before createContext and after dispose.
     */
    public static ISAllMediatorsContext context;

    @Override
    public void initialize()
    {
    }

    @Override
    public FREContext createContext( String contextType )
    {
        // Each call replaces the static reference, so only the latest context stays reachable
        // through it.
        context = new ISAllMediatorsContext();
        return context;
    }

    @Override
    public void dispose()
    {
        context = null;
    }
}
