/*
 * Builds the table of functions ActionScript can call, each an anonymous BasicFunction that
 * forwards its arguments to PushNotifWrapper.
 */
package com.priretra.ane.pushnotif;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext
{

	public ExtensionContext()
	{
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Runs whenever the runtime asks for the functions, before any of them can be called. It
		// stores the activity and this context where register and localNotification read them.
		PushNotifWrapper.init(getActivity(), this);

		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("registerPush", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				PushNotifWrapper.register(getString());
			}
		});

		functionMap.put("setBadgeNb", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
			}
		});
		functionMap.put("localNotification", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				// Arguments must be passed in the order title, content, ticker, parameters, which
				// is the order localNotification expects.
				String title = getString();
				String content = getString();
				String ticker = getString();
				String parameters = getString();
				PushNotifWrapper.localNotification(title,content,ticker,parameters);
			}
		});
		functionMap.put("setIsAppInForeground", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				// Sets the static flag that C2DMBroadcastReceiver checks before showing an
				// incoming message.
				PushNotifWrapper.setIsAppInForeground(getBool());
			}
		});

		return functionMap;
	}

}
