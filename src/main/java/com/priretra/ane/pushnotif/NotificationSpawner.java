/*
 * Turns an incoming push intent into an Android notification and reports the payload to
 * ActionScript. processIntent reads one of two payload formats: a "custom" JSON extra with title
 * and alert, or a "parameters" JSON extra with tickerText, contentTitle and contentText. It merges
 * the display texts into that JSON object, calls spawn to post a notification that opens the
 * package's AppEntry activity, and then sends COMING_FROM_NOTIFICATION with the same JSON.
 */
package com.priretra.ane.pushnotif;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.priretra.ane.pushnotif.v4.NotificationCompat;

import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NotificationSpawner
{

	private static String TAG = "NotificationManager";
	private final Context _context;

	public NotificationSpawner(Context context)
	{
		_context = context;
	}

	public void processIntent(Intent intent)
	{
		String contentTitle = null;
		String contentText = null;
		String tickerText = null;
		JSONObject parameters = null;

		FREContext extensionContext = Extension.context;
		try
		{
			// A null extras bundle or a null extra value throws here. The outer catch then logs
			// it, and no notification is shown.
			Bundle bundle = intent.getExtras();
			for (String key : bundle.keySet())
			{
				Object value = bundle.get(key);
				Log.d(TAG, String.format("%s %s (%s)", key,
						value.toString(), value.getClass().getName()));
			}

			// "custom" takes precedence over "parameters" when both are present.
			if (intent.hasExtra("custom"))
			{
				try
				{
					// A payload that fails to parse, or whose top level is not an object, aborts
					// without a notification.
					parameters = (JSONObject) new JSONTokener(intent.getStringExtra("custom")).nextValue();
				} catch (Exception e)
				{
					Log.d(TAG, "Cannot parse custom parameters!");
					return;
				}

				contentTitle = intent.getStringExtra("title");
				contentText = intent.getStringExtra("alert");
				tickerText = contentTitle;

				// Maybe the custom payload contains a tickerText override
				if (parameters.has("a"))
				{
					JSONObject tickerText_obj = parameters.getJSONObject("a");
					if (tickerText_obj.has("tickerText"))
					{
						tickerText = tickerText_obj.getString("tickerText");
					}

				}
			} else if (intent.hasExtra("parameters"))
			{
				try
				{
					// Unlike the custom branch, a bad payload here falls back to an empty object
					// and the notification is still shown.
					parameters = (JSONObject) new JSONTokener(intent.getStringExtra("parameters")).nextValue();
				} catch (Exception e)
				{
					Log.d(TAG, "Cannot parse parameters!");
					parameters = new JSONObject();
				}

				tickerText = intent.getStringExtra("tickerText");
				contentTitle = intent.getStringExtra("contentTitle");
				contentText = intent.getStringExtra("contentText");

			} else
			{
				Log.d(TAG, "Missing custom or parameters extra");
				return;
			}

			try
			{
				// These keys overwrite same-named payload keys. org.json's put with a null value
				// removes the key, so absent texts leave no entry.
				parameters.put("type", "notification");
				parameters.put("contentTitle", contentTitle);
				parameters.put("contentText", contentText);
				parameters.put("tickerText", tickerText);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}

			// The notification is posted before the event is sent. If spawn throws, for example
			// because AppEntry is missing, ActionScript gets no event.
			spawn(parameters, tickerText, contentTitle, contentText);

			// Also send an event to AS
			if (extensionContext != null)
			{
				extensionContext.dispatchStatusEventAsync("COMING_FROM_NOTIFICATION", parameters.toString());
			}

		} catch (Exception e)
		{
			Log.e(TAG, "Error spawning notification", e);
		}
	}

	public void spawn(JSONObject parameters, String tickerText, String contentTitle, String contentText) throws ClassNotFoundException
	{
		// The ids come from the app's R class by reflection. Resources returns 0 or -1 when a
		// lookup fails.
		int notifIcon = Resources.getResourseIdByName(_context.getPackageName(), "drawable", "icon_status");
		int appIcon = Resources.getResourseIdByName(_context.getPackageName(), "drawable", "app_icon");

		NotificationManager manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The launch target must be <package>.AppEntry. A ClassNotFoundException propagates to
		// processIntent's catch.
		Class<?> appEntryClass = Class.forName(_context.getPackageName() + ".AppEntry");
		Intent intent = new Intent(_context, appEntryClass);
		intent.setAction(Intent.ACTION_VIEW);
		// The whole payload travels as the intent's data URI so that the opened activity can read
		// it back.
		intent.setData(Uri.parse(parameters.toString()));

		PendingIntent contentIntent = PendingIntent.getActivity(_context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setTicker(tickerText);

		builder.setSmallIcon(notifIcon);
		builder.setLargeIcon(BitmapFactory.decodeResource(_context.getResources(), appIcon));

		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);

		builder.setPriority(Notification.PRIORITY_DEFAULT);
		Notification notification = builder.build();

		// The ID is the CRC32 of the title (0 without one), so notifications with equal titles
		// replace each other. The cast to int keeps the low 32 bits, which can come out negative.
		CRC32 crc = new CRC32();
		if (contentTitle != null)
			crc.update(contentTitle.getBytes());

		int id = (int) crc.getValue();
		manager.notify(id, notification);

	}
}
