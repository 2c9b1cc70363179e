/*
 * Handles Google C2DM/GCM broadcasts. Registration results go to ActionScript as TOKEN_FAIL,
 * UNREGISTERED or TOKEN_SUCCESS status events. Incoming messages become notifications through
 * NotificationSpawner.
 */
package com.priretra.ane.pushnotif;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;

public class C2DMBroadcastReceiver extends BroadcastReceiver
{

	private static String TAG = "C2DMBroadcastReceiver";

	public C2DMBroadcastReceiver()
	{
		Log.d(TAG, "Broadcast receiver instantiated");
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION"))
		{
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE") && !Extension.isInForeground && intent.getStringExtra("send_log_from_time") == null)
		{
			NotificationSpawner notificationSpawner = new NotificationSpawner(context);
			notificationSpawner.processIntent(intent);
		}
	}

	private void handleRegistration(Context context, Intent intent)
	{
		FREContext extensionContext = Extension.context;
		String registration = intent.getStringExtra("registration_id");

		// The checks run in order: error, then unregistered, then registration_id. An intent
		// carrying both error and registration_id therefore reports TOKEN_FAIL.
		if (intent.getStringExtra("error") != null)
		{
			String error = intent.getStringExtra("error");

			Log.d(TAG, "Registration failed with error: " + error);

			// The context is null when the extension was never created or was disposed. The result
			// is then only logged and no event reaches ActionScript.
			if (extensionContext != null)
			{
				extensionContext.dispatchStatusEventAsync("TOKEN_FAIL", error);
			}
		} else if (intent.getStringExtra("unregistered") != null)
		{

			Log.d(TAG, "Unregistered successfully " + extensionContext);

			if (extensionContext != null)
			{
				extensionContext.dispatchStatusEventAsync("UNREGISTERED", "unregistered");
			}

		} else if (registration != null)
		{
			Log.d(TAG, "Registered successfully " + extensionContext);

			if (extensionContext != null)
			{
				extensionContext.dispatchStatusEventAsync("TOKEN_SUCCESS", registration);
			}

		}
	}
}
