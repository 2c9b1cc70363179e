/*
 * Static bridge between the extension functions and Android push services. init must run first,
 * since it stores the activity and the FREContext that the other methods use. register picks ADM
 * on Amazon devices and the Google C2DM REGISTER intent elsewhere. Both paths report back through
 * status events, partly here and partly from ADMMessageHandler or C2DMBroadcastReceiver.
 * localNotification builds and posts a notification directly from ActionScript data.
 */
package com.priretra.ane.pushnotif;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.amazon.device.messaging.ADM;
import com.priretra.ane.pushnotif.v4.NotificationCompat;

import java.util.zip.CRC32;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PushNotifWrapper
{

	private static String TAG = "PushNotif";
	private static FREContext _context;
	private static Activity _baseActivity;

	private static int RECURRENCE_NONE = 0;
	private static int RECURRENCE_DAY = 1;
	private static int RECURRENCE_WEEK = 2;
	private static int RECURRENCE_MONTH = 3;
	private static int RECURRENCE_YEAR = 4;

	public static void init(Activity baseActivity, FREContext context)
	{
		_context = context;
		_baseActivity = baseActivity;
	}

	public static void register(String senderId)
	{
		// Only an exact manufacturer string of "Amazon" selects ADM, and all other devices use the
		// Google path.
		boolean isAmazon = Build.MANUFACTURER.equals("Amazon");
		if (isAmazon){
			ADM adm = new ADM(_baseActivity);
			// If ADM is unsupported, nothing is dispatched and there is no fallback to the Google
			// path.
			if (adm.isSupported()) {
				Log.d(TAG,"isSupported true");
				// With no cached id, registration is asynchronous and the token arrives later in
				// ADMMessageHandler.onRegistered. A cached id is dispatched immediately.
				if (adm.getRegistrationId() == null) {
					Log.d(TAG,"startRegister()");
					adm.startRegister();
				} else {
					Log.d(TAG,"_context dispatchStatusEventAsync(TOKEN_SUCCESS)");
					_context.dispatchStatusEventAsync("TOKEN_SUCCESS", adm.getRegistrationId());
				}
			}
		} else {
			// The sender id is required only on the Google path.
			if (senderId == null) {
				Log.e(TAG, "emailAdress is null. Cannot register the device.");
				return;
			}
			Context context = _context.getActivity().getApplicationContext();


			Log.d(TAG, "C2DMRegisterFunction.call " + senderId);
			try {
				Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
				Log.d(TAG, "packageID implicit" + registrationIntent.getPackage());
				registrationIntent.setPackage("com.google.android.gms");
				// The empty broadcast PendingIntent identifies the calling package to the
				// registration service.
				PendingIntent appIntent = PendingIntent.getBroadcast(context, 0, new Intent().setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
				registrationIntent.putExtra("app", appIntent);
				Log.d(TAG, "intent with extras " + appIntent + " ... " + senderId);
				registrationIntent.putExtra("sender", senderId);
				context.startService(registrationIntent);
				// "success" only means the service was started. The actual token or error arrives
				// later in C2DMBroadcastReceiver.
				_context.dispatchStatusEventAsync("REGISTERING", "success");
			} catch (Exception e) {
				_context.dispatchStatusEventAsync("REGISTERING", "error " + e.toString());
				Log.e(TAG, "Error sending registration intent.", e);
			}
		}
	}

	public static void setIsAppInForeground(boolean isInForeground)
	{
		Extension.isInForeground = isInForeground;
	}

	public static void localNotification(String title, String content, String ticker, String parameters)
	{
		// The activity stored by init is used as the context, so init must have run before this
		// call.
		Context context = _baseActivity;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		JSONObject params = new JSONObject();
		// Null or unparseable parameters leave an empty object, and the notification is still
		// posted.
		if (parameters != null) {
			Log.d(TAG, "Parameters: " + parameters);
			try {
				params = (JSONObject) new JSONTokener(parameters).nextValue();
			} catch (Exception e) {
				Log.d(TAG, "Cannot parse parameters!");
			}
		}

		int notifIcon = Resources.getResourseIdByName(context.getPackageName(), "drawable", "icon_status");

		Class<?> appEntryClass;
		Intent intent;
		try {
			appEntryClass = Class.forName(context.getPackageName() + ".AppEntry");
			intent = new Intent(context, appEntryClass);
		} catch (ClassNotFoundException e) {
			// Without a <package>.AppEntry class, no notification is posted and nothing is
			// reported.
			return;
		}
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(params.toString()));

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setTicker(ticker);

		builder.setSmallIcon(notifIcon);

		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);

		builder.setPriority(Notification.PRIORITY_DEFAULT);
		Notification notification = builder.build();

		CRC32 crc = new CRC32();
		// The title must not be null, because getBytes would throw and BasicFunction.call would
		// only log it. The id uses the same CRC32-of-title scheme as NotificationSpawner, so a
		// local and a push notification with the same title replace each other.
		crc.update(title.getBytes());

		int id = (int) crc.getValue();
		manager.notify(id, notification);

	}
}
