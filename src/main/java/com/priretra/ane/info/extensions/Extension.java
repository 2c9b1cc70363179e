/*
 * Entry point that returns a new ExtensionContext for any requested context type. initialize and
 * dispose do nothing.
 */
package com.priretra.ane.info.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension
{
    public void initialize() {
    }
    public FREContext createContext(String contextType) {
        return new ExtensionContext();
    }

    public void dispose() {
    }
}
