/*
 * ADM broadcast receiver that delivers messages to ADMMessageHandler.
 */
package com.priretra.ane.pushnotif;

import com.amazon.device.messaging.ADMMessageReceiver;

public class MessageAlertReceiver extends ADMMessageReceiver {
    public MessageAlertReceiver() {
        super(ADMMessageHandler.class);
    }
}
