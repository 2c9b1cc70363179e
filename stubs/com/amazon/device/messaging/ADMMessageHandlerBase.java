// Stand-in for Amazon Device Messaging's handler base, which no registry serves: a registration
// goes to onRegistered, an error to onRegistrationError, an unregistration to onUnregistered and
// anything else to onMessage.
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService
{
	public ADMMessageHandlerBase(String name)
	{
		super(name);
	}

	/**
	 * Runs onHandleIntent straight away on the caller's thread without starting a service, whereas
	 * a started IntentService runs it on a worker thread.
	 */
	void handle(Context context, Intent intent)
	{
		attachBaseContext(context);
		onHandleIntent(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (!ADM.REGISTRATION.equals(intent.getAction()))
		{
			onMessage(intent);
		} else if (intent.hasExtra("error"))
		{
			onRegistrationError(intent.getStringExtra("error"));
		} else if (intent.hasExtra("unregistered"))
		{
			onUnregistered(intent.getStringExtra("unregistered"));
		} else
		{
			onRegistered(intent.getStringExtra("registration_id"));
		}
	}

	protected abstract void onMessage(Intent intent);

	protected abstract void onRegistrationError(String error);

	protected abstract void onRegistered(String registrationId);

	protected abstract void onUnregistered(String registrationId);
}
