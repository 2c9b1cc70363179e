package com.elsarix.extension.ironsource.isallmediators.utils;

import com.elsarix.core.utils.LogUtil;

/**
 * Every message is logged under the fixed name "com.elsarix.ISAllMediators" before being
 * forwarded to LogUtil.
 */
public class Logger
{

    public static void i( String tag, String message, Object... args )
    {
        LogUtil.i( "com.elsarix.ISAllMediators", tag, message, args );
    }

    public static void d( String tag, String message, Object... args )
    {
        LogUtil.d( "com.elsarix.ISAllMediators", tag, message, args );
    }
    
}
