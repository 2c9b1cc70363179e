/*
 * Starts AppsFlyer tracking from an AIR call. It reads the dev key from the first argument,
 * reports an app launch, starts tracking on the activity's application, and then stores the key on
 * the extension context.
 */
package com.appsflyer.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adobeair.AppsFlyerContext;

/**
 * function startTracking: java implementation.
 */
public class StartTracking implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		AppsFlyerContext appsFlyerContext = (AppsFlyerContext) context;
		
		// A missing or unreadable first argument leaves the key null, and the null branch starts
		// tracking without passing a key.
		String devKey;
		try
		{
			devKey = args[0].getAsString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			devKey = null;
		}
		if (devKey == null)
		{
			AppsFlyerLib.getInstance().trackAppLaunch(appsFlyerContext.getActivity(), devKey);
			AppsFlyerLib.getInstance().startTracking(appsFlyerContext.getActivity().getApplication());
		}
		else
		{
			AppsFlyerLib.getInstance().trackAppLaunch(appsFlyerContext.getActivity(), devKey);
			AppsFlyerLib.getInstance().startTracking(appsFlyerContext.getActivity().getApplication(), devKey);
		}
		
		appsFlyerContext.setDevKey(devKey);

		return null;
	}

}
