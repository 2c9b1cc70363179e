/*
 * Serves three AIR functions, isSupported, version and implementation, and implements
 * IExtensionContext by passing dispatchEvent to dispatchStatusEventAsync. It builds its
 * ISAllMediatorsController as a field initializer, handing it this context, and disposes it along
 * with the context.
 */
package com.elsarix.extension.ironsource.isallmediators;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ironsource.isallmediators.controller.ISAllMediatorsController;
import com.elsarix.extension.ironsource.isallmediators.functions.ImplementationFunction;
import com.elsarix.extension.ironsource.isallmediators.functions.IsSupportedFunction;
import com.elsarix.extension.ironsource.isallmediators.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class ISAllMediatorsContext extends FREContext implements IExtensionContext
{
    private ISAllMediatorsController _controller = new ISAllMediatorsController( this );

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A new map with new function objects is built on every call.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put( "isSupported", new IsSupportedFunction() );
        functionMap.put( "version", new VersionFunction() );
        functionMap.put( "implementation", new ImplementationFunction() );
        return functionMap;
    }

    @Override
    public void dispatchEvent( String code, String data )
    {
        // code becomes the event code and data its level, so an error surfaces as
        // {"extension:error", message}.
        dispatchStatusEventAsync( code, data );
    }

    @Override
    public void dispose()
    {
        // Only the controller is disposed here; the static ISAllMediators.context is cleared by
        // the extension's dispose, not by this one.
        _controller.dispose();
    }
}
