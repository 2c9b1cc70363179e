/*
 * Holds the activity and extension context in static fields, which every init call overwrites.
 */
package com.priretra.ane.flurry;

import android.app.Activity;

import com.adobe.fre.FREContext;

public class FlurryWrapper
{
	private static FREContext _context;
	private static Activity _baseActivity;

	public static void init(Activity baseActivity, FREContext context)
	{
		_context = context;
		_baseActivity = baseActivity;
	}
}
