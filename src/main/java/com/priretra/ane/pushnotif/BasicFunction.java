/*
 * Base for every ActionScript-callable function of the extension. call() stores the argument
 * array, resets the read cursor and result, and then runs the subclass's processCall().
 * processCall() reads arguments in order through the get* helpers and stores its return value with
 * setResult.
 */
package com.priretra.ane.pushnotif;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

public class BasicFunction implements FREFunction
{

	private FREObject[] _passedArgs;
	private FREObject _result;
	private int _argIndex;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// The same instance serves every call of its function name, so all per-call state is reset
		// here first.
		_passedArgs = args;
		_argIndex = 0;
		_result = null;

		try
		{
			// Any exception is logged and swallowed, so the caller then receives whatever result
			// was set so far, or null.
			processCall();
		} catch (Exception e)
		{
			Log.d("BasicFunction", String.valueOf(e.getMessage()));
			Log.d("BasicFunction", String.valueOf(e.getLocalizedMessage()));
		}

		return _result;
	}

	protected void processCall()
	{

	}

	protected void setResult(String result)
	{
		try
		{
			_result = FREObject.newObject(result);
		} catch (Exception e)
		{
		}
	}

	protected void setResult(int result)
	{
		try
		{
			_result = FREObject.newObject(result);
		} catch (Exception e)
		{
		}
	}

	protected void setResult(double result)
	{
		try
		{
			_result = FREObject.newObject(result);
		} catch (Exception e)
		{
		}
	}

	protected void setResult(boolean result)
	{
		try
		{
			_result = FREObject.newObject(result);
		} catch (Exception e)
		{
		}
	}

	protected String getString()
	{
		try
		{
			// Each getter consumes the next argument. With args ["a", true], getString gives "a"
			// and getBool gives true. A following getInt returns 0 because index 2 is out of
			// range, and the cursor still advances.
			return _passedArgs[_argIndex++].getAsString();
		} catch (Exception e)
		{
		}
		return null;
	}

	protected JSONObject getJSON()
	{
		try
		{
			// Consumes one string argument. A missing or non-JSON argument yields null.
			return new JSONObject(getString());
		} catch (Exception e)
		{
		}
		return null;
	}

	protected boolean getBool()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsBool();
		} catch (Exception e)
		{
		}
		return false;
	}

	protected double getDouble()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsDouble();
		} catch (Exception e)
		{
		}
		return 0;
	}

	protected int getInt()
	{
		try
		{
			return _passedArgs[_argIndex++].getAsInt();
		} catch (Exception e)
		{
		}
		return 0;
	}

}
