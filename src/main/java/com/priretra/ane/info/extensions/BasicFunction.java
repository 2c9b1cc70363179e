/*
 * Base class for native functions. call stores the argument array, resets the read cursor and the
 * result, then runs the subclass hook processCall. It returns whatever setResult last stored, or
 * null if nothing was set. Subclasses read arguments left to right through the get methods, each
 * of which consumes one slot. Any exception from processCall is swallowed, so the caller never
 * sees an error, only a missing or partial result.
 */
package com.priretra.ane.info.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import org.json.JSONObject;

public class BasicFunction implements FREFunction
{
    private FREObject _passedArgs[];
    /**
     * Read cursor into _passedArgs. Each getter advances it even when the read fails, so a bad
     * argument still shifts later reads to the next slot.
     */
    private int _argIndex;
    private FREObject _result;

    @Override
    public FREObject call(FREContext context, FREObject[] args) 
    {
        _passedArgs = args;
        _argIndex = 0;
        // Clearing the result here stops a value set on an earlier call from leaking into this
        // one.
        _result = null;
        try
        {
            processCall();
        }
        catch (Exception e) {
            }
        return _result;
    }

    protected void processCall() {}

    // getters and setters

    protected void setResult(String s) {
        // If the FREObject cannot be built, the result stays at its previous value, null by
        // default.
        try {_result = FREObject.newObject(s);} catch (Exception e) {}
    }

    protected void setResult(int i) {
        try {_result = FREObject.newObject(i);} catch (Exception e) {}
    }

    protected void setResult(double i) {
        try {_result = FREObject.newObject(i);} catch (Exception e) {}
    }

    protected void setResult(boolean b) {
        try {_result = FREObject.newObject(b);} catch (Exception e) {}
    }

    protected String getString() {
        // Returns null for a missing index, a null array or a non-string argument.
        try {return _passedArgs[_argIndex++].getAsString();} catch (Exception e) {return null;}
    }
    
    protected JSONObject getJSON() {
        // Consumes one argument; a null string or malformed JSON yields null.
        try {return new JSONObject(getString());} catch (Exception e) {   return null;}
    }
    
    protected boolean getBool() {
        // Failures read as false, so a missing flag behaves like an explicit false.
        try {return _passedArgs[_argIndex++].getAsBool();} catch (Exception e) {return false;}
    }

    protected double getDouble() throws FREWrongThreadException, FREInvalidObjectException,
            FRETypeMismatchException {
        // Failures return 0 here, so the declared exceptions never reach the caller.
        try {return _passedArgs[_argIndex++].getAsDouble();} catch (Exception e) {return 0;}
    }    
    protected int getInt() throws FREWrongThreadException, FREInvalidObjectException,FRETypeMismatchException {
        try {return _passedArgs[_argIndex++].getAsInt();} catch (Exception e) {return 0;}
    }
}
