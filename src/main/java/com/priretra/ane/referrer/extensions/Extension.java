/*
 * Entry point of the native extension: every createContext call returns a new ExtensionContext,
 * whatever contextType is passed.
 */
package com.priretra.ane.referrer.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		return new ExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
