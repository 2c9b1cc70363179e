package com.elsarix.extension.ironsource.isallmediators.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ironsource.isallmediators.ISAllMediators;

/**
 * By default will only log the exception messages unless the DEBUG_ENABLED flag is set to true
 */
public class Errors
{
    private static final boolean DEBUG_ENABLED = true;


    /**
     * Never throws. The stack trace is always printed, but the event is dispatched only when a
     * context is given.
     */
    public static void handleException( IExtensionContext context, Throwable e )
    {
        try
        {
            e.printStackTrace();

            //
            //  Only send the exception message when debugging is enabled,
            //  otherwise a generic "unknown" is dispatched
            //
            if (context != null)
            {
                String msg = "unknown";
                if (DEBUG_ENABLED == true)
                {
                    try
                    {
                        if (e != null)
                        {
                            // getMessage can return null, so the dispatched message may be null
                            // rather than "unknown".
                            msg = e.getMessage();
                        }
                    }
                    catch (Throwable e1) {}
                }
                context.dispatchEvent( "extension:error", msg );
            }
        }
        catch (Exception e1)
        {
            e.printStackTrace();
        }
    }


    public static void handleException( Throwable e )
    {
        // Uses the shared static context, so nothing is dispatched while it is null.
        handleException( ISAllMediators.context, e );
    }


}
