/*
 * ISAllMediatorsContext implements this by passing each call to dispatchStatusEventAsync.
 */
package com.elsarix.core.utils;

/**
 * An extension context that sends events to the AIR app.
 */
public interface IExtensionContext
{
    void dispatchEvent( String code, String data );
}
