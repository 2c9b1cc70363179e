/*
 * Returns a new AppsFlyerContext for every createContext call, ignoring the context type;
 * initialize and dispose do nothing.
 */
package com.appsflyer.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppsFlyerExtension implements FREExtension
{
	@Override
	public FREContext createContext(String contextType)
	{
		return new AppsFlyerContext();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void initialize()
	{
	}
}
