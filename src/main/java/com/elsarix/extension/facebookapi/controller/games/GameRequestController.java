/*
 * Shows Facebook game request dialogs for an extension context and turns their results into
 * dispatched events. The dialog is built on the first show and then reused. Its callback is
 * registered on the shared callback manager, so results routed through that manager reach the
 * anonymous callback. dispose drops the dialog, context and manager references.
 */
package com.elsarix.extension.facebookapi.controller.games;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebookapi.events.GameRequestEvent;
import com.elsarix.extension.facebookapi.utils.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

public class GameRequestController
{
	
	public static final String				TAG = GameRequestController.class.getSimpleName();
	
	
	
	
	public GameRequestController( IExtensionContext context, CallbackManager callbackManager )
	{
		_extContext = context;
		_callbackManager = callbackManager;
	}
	
	
	
	
	public void dispose()
	{
		_requestDialog = null;
		_extContext = null;
		_callbackManager = null;
	}
	
	
	
	
	public boolean canShow()
	{
		Logger.d( TAG, "canShow()" );
		return GameRequestDialog.canShow();
	}
	
	
	
	/**
	 * Returns false without building anything when the platform cannot show the dialog; otherwise
	 * it shows the content and returns true.
	 */
	public boolean show( GameRequestContent content )
	{
		Logger.d( TAG, "show()" );
		if (canShow())
		{
			// Built only once; later calls reuse the same dialog and its registered callback.
			if (_requestDialog == null) 
			{
				createDialog();
			}
			_requestDialog.show( content );
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	
	private void createDialog()
	{
		_requestDialog = new GameRequestDialog( _extContext.getActivity() );
		// Success sends the request id and recipients, cancel sends an empty payload, and an error
		// sends code -1 with the localized message, each under its own event name.
		_requestDialog.registerCallback( _callbackManager,
				new FacebookCallback<GameRequestDialog.Result>()
				{
					
					@Override
					public void onSuccess( GameRequestDialog.Result result )
					{
						Logger.d( TAG, "onSuccess(): %s", result.getRequestId() );
						_extContext.dispatchEvent( "facebookapi:gamerequest:dialog:completed", 
								GameRequestEvent.formatForEvent( result.getRequestId(), result.getRequestRecipients() ) );
					}
					
					@Override
					public void onCancel()
					{
						Logger.d( TAG, "onCancel()" );
						_extContext.dispatchEvent( "facebookapi:gamerequest:dialog:cancelled", "" );
					}
					
					@Override
					public void onError( FacebookException e )
					{
						Logger.d( TAG, "onError( %s )", e.getMessage() );
						_extContext.dispatchEvent( "facebookapi:gamerequest:dialog:error", 
								GameRequestEvent.formatErrorForEvent( -1, e.getLocalizedMessage() ) );
					}
					
				} );
	}
	
	
	
	
	private CallbackManager			_callbackManager;
	private GameRequestDialog 		_requestDialog;
	private IExtensionContext 		_extContext;
	
}
