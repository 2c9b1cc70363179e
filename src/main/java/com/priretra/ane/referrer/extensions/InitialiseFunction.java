/*
 * Native function that ignores its context and arguments and always returns null.
 */
package com.priretra.ane.referrer.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitialiseFunction implements FREFunction {
    
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
       
        return null;
    }    
}
