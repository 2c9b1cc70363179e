package com.elsarix.core;

/**
 * Base class of the extensions' controllers.
 */
public abstract class ActivityStateListener
{
}
