// Stand-in for Amazon Device Messaging, a device service with Amazon's server behind it, which no
// registry serves. startRegister issues a new id, keeps it and delivers it to the app's ADM
// receiver as the service would.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.UUID;

public class ADM
{
	static final String REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
	private static final String PREFS_NAME = "com.amazon.device.messaging";
	private static final String PREF_KEY = "registration_id";

	private final Context context;

	public ADM(Context context)
	{
		this.context = context;
	}

	public boolean isSupported()
	{
		return "Amazon".equals(Build.MANUFACTURER);
	}

	public String getRegistrationId()
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_KEY, null);
	}

	public void startRegister()
	{
		String id = UUID.randomUUID().toString();
		// Each call makes and stores a new id with no server involved, so no registration error
		// ever follows it.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREF_KEY, id).commit();
		context.sendBroadcast(new Intent(REGISTRATION).setPackage(context.getPackageName()).putExtra(PREF_KEY, id));
	}
}
