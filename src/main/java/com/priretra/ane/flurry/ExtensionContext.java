/*
 * Supplies the AIR function table for Flurry. getFunctions records the activity and context in
 * FlurryWrapper and maps six names to BasicFunction subclasses, which read their arguments in
 * order and forward them to FlurryAgent.
 */
package com.priretra.ane.flurry;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtensionContext extends FREContext {

    @Override
    public void dispose() {}

    @Override
    public Map<String, FREFunction> getFunctions() {

		// Runs each time the function table is requested, replacing the stored references.
		FlurryWrapper.init(getActivity(), this);

        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("startSession", new BasicFunction()
        {
            @Override
            protected void processCall()
            {
				String key = this.getString();
				// The second argument is in seconds; 30 becomes 30000 milliseconds for the session
				// continuation setting.
				int continueSessionSeconds = this.getInt();

				new FlurryAgent.Builder()
					.withLogEnabled(true)
					.withLogLevel(Log.INFO)
					.withContinueSessionMillis(continueSessionSeconds*1000)
					.withCaptureUncaughtExceptions(false)
					.withPulseEnabled(true)
					.build(getActivity(), key);
			}
        });

		functionMap.put("logEvent", new BasicFunction()
        {
            @Override
            protected void processCall()
            {
				String event = this.getString();
				String parameters = this.getString();

				// When the parameter string is not valid JSON, the event is still logged, just
				// without parameters.
				try
				{
					FlurryAgent.logEvent(event, ExtensionContext.mapJSON(parameters));
				}
				catch (JSONException e)
				{
					FlurryAgent.logEvent(event);
				}
			}
        });

		functionMap.put("logError", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				// Java evaluates arguments left to right, so the first AIR argument becomes the
				// error id and the second becomes the message.
				FlurryAgent.onError(this.getString(), this.getString(), "");
			}
		});

		functionMap.put("startTimedEvent", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				FlurryAgent.logEvent(this.getString(), true);
			}
		});

		functionMap.put("endTimedEvent", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				FlurryAgent.endTimedEvent(this.getString());
			}
		});

		functionMap.put("endSession", new BasicFunction()
		{
			@Override
			protected void processCall()
			{
				FlurryAgent.onEndSession(getActivity());
			}
		});

        return functionMap;
    }

	/**
	 * Flattens a JSON object into a string map, reading each value with getString; bad JSON throws
	 * to the caller.
	 */
	private static Map<String, String> mapJSON (String jsonString) throws JSONException
	{
		JSONObject jsonObj = new JSONObject(jsonString);
		Map<String, String> newMap = new HashMap<String, String>();

		for (Iterator<String> iterator = jsonObj.keys(); iterator.hasNext();)
		{
			String jsonKey = iterator.next();
			newMap.put(jsonKey, jsonObj.getString(jsonKey));
		}

		return newMap;
	}

}
