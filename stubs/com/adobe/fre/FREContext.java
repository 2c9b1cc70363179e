// Stand-in for the Adobe AIR runtime's FREContext, which no registry serves. getActivity() returns
// the activity the app runs in (AppEntry, once started); the status events are kept in order for
// the host to read.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class FREContext
{
	private static Activity activity;

	/** Each status event dispatched through this context, as {code, level}. */
	public final List<String[]> events = new ArrayList<String[]>();

	public static void setActivity(Activity appActivity)
	{
		activity = appActivity;
	}

	public abstract java.util.Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity()
	{
		return activity;
	}

	/**
	 * Records the event at once in events, unlike AIR, which queues it for ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level)
	{
		Log.i("FREContext", code + " " + level);
		events.add(new String[] {code, level});
	}
}
