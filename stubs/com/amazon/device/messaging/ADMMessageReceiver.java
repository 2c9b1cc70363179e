// Stand-in for Amazon Device Messaging's receiver, which no registry serves: it hands each intent
// delivered to it to a new handler of the class it was made with.
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver
{
	private final Class<? extends ADMMessageHandlerBase> handlerClass;

	public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handlerClass)
	{
		this.handlerClass = handlerClass;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			handlerClass.newInstance().handle(context, intent);
		} catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}
}
