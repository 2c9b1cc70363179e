/*
 * Exposes initialise and getReferrer to AIR; initialise() hands ReferrerWrapper the activity from
 * getActivity() together with this context.
 */
package com.priretra.ane.referrer.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Each getFunctions call builds new function objects.
		functionMap.put("initialise", new InitialiseFunction());
		functionMap.put("getReferrer", new GetReferrerFunction());
		return functionMap;
	}

	/**
	 * Binds ReferrerWrapper to this context's activity.
	 */
	public void initialise() {
		ReferrerWrapper.init(this.getActivity(), this);
	}

	@Override
	public void dispose() {
	}
}
