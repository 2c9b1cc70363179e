/*
 * Receives Amazon Device Messaging callbacks and routes them into the extension. An incoming
 * message becomes a status-bar notification through NotificationSpawner. A new registration id is
 * sent to ActionScript as a TOKEN_SUCCESS event on the shared Extension.context. Registration
 * errors and unregistration are only logged.
 */
package com.priretra.ane.pushnotif;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;

public class ADMMessageHandler extends ADMMessageHandlerBase {

    private static final String TAG = "ADMMessageHandler";

    /**
     * Binds ADM broadcasts to this handler class, the same way the top-level MessageAlertReceiver
     * does.
     */
    public static class MessageAlertReceiver extends ADMMessageReceiver {
        public MessageAlertReceiver() {
            super(ADMMessageHandler.class);
        }
    }

    public ADMMessageHandler() {
        super(ADMMessageHandler.class.getName());
    }

    public ADMMessageHandler(String className) {
        super(className);
    }

    @Override
    protected void onMessage(Intent intent) {
        Log.e(TAG, "onMessage");
        // Unlike the C2DM receiver, this path shows the notification whatever
        // Extension.isInForeground holds.
        NotificationSpawner notificationSpawner = new NotificationSpawner(getApplicationContext());
        notificationSpawner.processIntent(intent);
    }

    @Override
    protected void onRegistrationError(String s) {
        Log.e(TAG, "onRegistrationError " + s);
    }

    @Override
    protected void onRegistered(String newRegistrationId) {
        Extension.context.dispatchStatusEventAsync("TOKEN_SUCCESS", newRegistrationId);
        Log.i(TAG, "onRegistered");
        Log.i(TAG, newRegistrationId);
    }

    @Override
    protected void onUnregistered(String oldRegistrationId) {
        Log.i(TAG, "onUnregistered");
    }
}
