/*
 * Native function that returns the stored referrer to the extension's caller as a string object.
 */
package com.priretra.ane.referrer.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetReferrerFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		((ExtensionContext)context).initialise();
		String referrer = ReferrerWrapper.getReferrer();
		
		FREObject result = null;
        try {
            // If wrapping fails, the exception is dropped and null is returned.
            result = FREObject.newObject(referrer);
        } catch (Exception ex) {
            
        }

        return result;
	}
	
}
