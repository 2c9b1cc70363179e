/*
 * Base for AIR functions that read their arguments in order. call stores the argument array,
 * resets the cursor to zero and runs processCall, which subclasses override.
 */
package com.priretra.ane.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

public class BasicFunction implements FREFunction {

	protected int _argIndex = 0;
	protected FREObject[] _passedArgs;

    @Override
    public FREObject call(FREContext context, final FREObject[] args)
    {
		_passedArgs = args;
		_argIndex = 0;

		// Any exception from processCall is swallowed, and the result is always null.
		try
		{
			this.processCall();
		}
		catch (Exception e)
		{
			return null;
		}

        return null;
    }

	/**
	 * Each getter consumes one argument even on failure. It returns null, false, 0.0 or 0 when the
	 * index is out of range or the conversion throws.
	 */
	protected String getString()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	protected JSONObject getJSON()
	{
		try
		{
			return new JSONObject(getString());
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	protected boolean getBool()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsBool();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	protected double getDouble()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsDouble();
		}
		catch (Exception e)
		{
			return 0.0d;
		}
	}
	
	protected int getInt()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsInt();
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	protected void processCall()
	{

	}

}
