/*
 * Keeps the activity given to init in static state and uses it to read the referrer that
 * ReferrerReceiver saved in the app's private file.
 */
package com.priretra.ane.referrer.extensions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ReferrerWrapper {
	
	private static Activity _baseActivity;
	private static FREContext _context;

	public static void init(Activity context, FREContext extensionContext) {
		_context = extensionContext;
		_baseActivity = context;
	}

	public static String getReferrer() {
		// Any failure, including a missing file or a call made before init, is logged and yields
		// "None". An empty file makes readLine return null instead.
		String referrer = "None";
		
		try {
			FileInputStream fis = _baseActivity.openFileInput("slotgalaxy_referrer");
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader bufferedReader = new BufferedReader(isr);
			referrer = bufferedReader.readLine();
			bufferedReader.close();
		} catch (Exception e) {
			Log.v("ReferralReceiver", "Bad: " + e);
			referrer = "None";
		}

		return referrer;
	}

	
}
