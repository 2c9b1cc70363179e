/*
 * Native function that ignores its arguments and returns the fixed version string "1.0". If
 * creating the FREObject throws, the error goes to Errors.handleException and null is returned.
 */
package com.elsarix.extension.ironsource.isallmediators.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ironsource.isallmediators.utils.Errors;

public class VersionFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject fre = null;
        try
        {
            fre = FREObject.newObject( "1.0" );
        }
        catch (Exception e)
        {
            // The cast requires the calling context to implement IExtensionContext.
            Errors.handleException( (IExtensionContext) context, e );
        }
        return fre;
    }
}
