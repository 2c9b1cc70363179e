/*
 * Describes one Graph API request through public fields and acts as the callback that receives its
 * response, forwarding the outcome as an event on the extension context. setContext must be called
 * before the response arrives. onCompleted clears the context after its first run, and it
 * dispatches nothing when no context is set.
 */
package com.elsarix.extension.facebookapi.controller.graphapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.elsarix.core.utils.DebugUtil;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebookapi.events.GraphAPIRequestEvent;
import com.elsarix.extension.facebookapi.utils.Logger;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class GraphAPIRequest implements GraphRequest.Callback
{

	public static final String TAG = GraphAPIRequest.class.getSimpleName();
	
	public String 	path = "";
	public String 	method = "GET";
	public Bundle 	params;
	public String[] fields;
	public Bitmap 	image = null;
	public String 	identifier = "";
	
	
	
	@Override
	public String toString()
	{
		// With path me and method GET this gives REQUEST me [GET]: followed by the params bundle
		// text.
		return String.format( "REQUEST %s [%s]: %s", path, method, DebugUtil.bundleToString( params ) );
	}
	
	
	
	
	public void setContext( IExtensionContext context )
	{
		_extContext = context;
	}
	
	
	
	
	@Override
	public void onCompleted( GraphResponse response )
	{
		Logger.d( TAG, "onCompleted(): %s : %s", identifier, response.getRawResponse() );
		if (_extContext != null)
		{
			// An error takes precedence. Otherwise a JSON array is sent in preference to an
			// object, and a response carrying neither dispatches no event.
			if (response.getError() != null)
			{
				_extContext.dispatchEvent( "facebookapi:graphapirequest:error", 
						GraphAPIRequestEvent.formatErrorForEvent( identifier, response.getError() ) );				
			}
			else
			{
				if (response.getJSONArray() != null)
				{
					_extContext.dispatchEvent( "facebookapi:graphapirequest:complete", 
							GraphAPIRequestEvent.formatForEvent( identifier, response.getJSONArray() ) );			
				}
				else if (response.getJSONObject() != null)
				{
					_extContext.dispatchEvent( "facebookapi:graphapirequest:complete", 
							GraphAPIRequestEvent.formatForEvent( identifier, response.getJSONObject() ) );		
				}
			}
		}
		
		cleanup();
	}
	
	
	
	private void cleanup()
	{
		_extContext = null;
	}
	
	
	
	private IExtensionContext _extContext;
	
}
