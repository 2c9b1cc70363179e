// Stand-in for the Adobe AIR runtime's FREObject, which no registry serves. It holds a string,
// int, double or boolean; reading it as another kind throws FRETypeMismatchException.
package com.adobe.fre;

public class FREObject
{
	private final Object value;

	private FREObject(Object value)
	{
		this.value = value;
	}

	/**
	 * This stub never throws FREWrongThreadException, whatever thread calls it, unlike the AIR
	 * runtime, which throws it when FREObject methods run outside the thread of the current
	 * FREFunction call.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	private <T> T as(Class<T> kind) throws FRETypeMismatchException
	{
		if (!kind.isInstance(value))
		{
			throw new FRETypeMismatchException();
		}
		return kind.cast(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as(Integer.class);
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as(Double.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as(Boolean.class);
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
