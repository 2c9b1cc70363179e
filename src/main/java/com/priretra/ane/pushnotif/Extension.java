/*
 * Entry point the AIR runtime uses to create and dispose the extension context. The context and
 * the foreground flag are kept in statics so that receivers and handlers can reach them.
 */
package com.priretra.ane.pushnotif;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension
{
	public static boolean isInForeground = false;
	public static FREContext context;

	public FREContext createContext(String contextType)
	{
		context = new ExtensionContext();
		return context;
	}

	public void dispose()
	{
		context = null;
	}

	public void initialize()
	{
	}

}
