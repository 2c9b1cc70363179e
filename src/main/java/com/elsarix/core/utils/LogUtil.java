/*
 * Two static helpers over Android's info and debug logs.
 */
package com.elsarix.core.utils;

import android.util.Log;

/**
 * Logs a formatted message under the given name, prefixed by the tag.
 */
public class LogUtil
{

    public static void i( String name, String tag, String message, Object... args )
    {
        // String.format runs first, so a stray % or too few arguments throws before anything is
        // logged; ("A", "T", "n=%d", 3) logs "T::n=3" under A.
        Log.i( name, tag + "::" + String.format( message, args ) );
    }

    public static void d( String name, String tag, String message, Object... args )
    {
        Log.d( name, tag + "::" + String.format( message, args ) );
    }

}
