package com.priretra.ane.referrer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;

public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String referralCode = null;
		Log.v("ReferralReceiver", intent.getStringExtra("referrer") + "");
		Log.v("ReferralReceiver", intent.getStringExtra("ref") + "");
		// "referrer" wins. "ref" is read only when "referrer" is absent.
		if(intent.hasExtra("referrer"))
			referralCode = intent.getStringExtra("referrer");
		else
			referralCode = intent.getStringExtra("ref");
		// Same file name that ReferrerWrapper reads. If neither extra is present, referralCode is
		// null, getBytes throws before the file is opened, and the catch returns before any forwarding.
		try {
			byte[] code = referralCode.getBytes();
			try (FileOutputStream fos = context.openFileOutput("slotgalaxy_referrer", Context.MODE_PRIVATE)) {
				fos.write(code);
			}
		} catch (Exception e) {
			return;
		}

		ActivityInfo ai = null;

		try {

			// This receiver's manifest meta-data lists the receiver classes to forward to.
			ai = context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.priretra.ane.referrer.ReferrerReceiver"), PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}

		Bundle aBundle = ai.metaData;

		if (aBundle == null)
			return;

		// Forward the broadcast to every receiver class listed in the meta-data
		for (String name : aBundle.keySet()) {
			String className = aBundle.getString(name);

			BroadcastReceiver receiver;
			try {
				// Each named class needs a public no-arg constructor. The first failure stops
				// forwarding to the rest.
				receiver = (BroadcastReceiver)Class.forName(className).newInstance();
				receiver.onReceive(context, intent);
			} catch (InstantiationException e) {
				e.printStackTrace();
				return;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return;
			}

			Log.i("PASS REFERRER TO...", className);
		}

	}

}
