/*
 * Native function that ignores its arguments and returns boolean true to ActionScript. If creating
 * the FREObject throws, the error goes to Errors.handleException and null is returned.
 */
package com.elsarix.extension.ironsource.isallmediators.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ironsource.isallmediators.utils.Errors;

public class IsSupportedFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject fre = null;
        try
        {
            fre = FREObject.newObject( true );
        }
        catch (Exception e)
        {
            // The cast requires the calling context to implement IExtensionContext.
            Errors.handleException( (IExtensionContext) context, e );
        }
        return fre;
    }
}
