/*
 * Stores the extension context passed to its constructor and reports support. dispose does nothing
 * and isSupported returns a constant, so the class adds no behaviour beyond what
 * ActivityStateListener provides.
 */
package com.elsarix.extension.ironsource.isallmediators.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;

public class ISAllMediatorsController extends ActivityStateListener
{
    public static final String TAG = "ISAllMediatorsController";

    private IExtensionContext _extContext;


    /**
     * Constructor.
     *
     * @param extContext the extension context
     */
    public ISAllMediatorsController( IExtensionContext extContext )
    {
        _extContext = extContext;
    }

    public void dispose()
    {
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // PROPERTIES
    //////////////////////////////////////////////////////////////////////////////////////

    public boolean isSupported()
    {
        // A constant true; no device or runtime check is made.
        return true;
    }

}
