/*
 * Gives AIR a single function, startTracking, and keeps a dev key that setDevKey stores;
 * getFunctions builds a new map and new function object on every call.
 */
package com.appsflyer.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.appsflyer.adobeair.functions.StartTracking;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerContext extends FREContext
{
	private String devKey;

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("startTracking", new StartTracking());
		return functionMap;
	}

	public void setDevKey(String devKey)
	{
		this.devKey = devKey;
	}

	@Override
	public void dispose()
	{
	}
}
