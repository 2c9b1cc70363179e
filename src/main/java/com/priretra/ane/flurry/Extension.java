/*
 * AIR entry point that creates a new Flurry extension context for every context type requested.
 */
package com.priretra.ane.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new ExtensionContext();
    }

    @Override
    public void dispose() {}

    @Override
    public void initialize() {}

}
