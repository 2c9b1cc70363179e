// Small working replacement for the outside OpenUDID library, which no registry serves: sync keeps
// one random id in the app's SharedPreferences, so it stays the same across restarts.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class OpenUDID_manager
{
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";

	private static String openUDID;

	/**
	 * The id is set before returning, so isInitialized is true at once, while the real library's
	 * sync finishes later.
	 */
	public static void sync(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_KEY, null);
		if (id == null)
		{
			id = String.format("%016x", new SecureRandom().nextLong());
			prefs.edit().putString(PREF_KEY, id).commit();
		}
		openUDID = id;
	}

	public static boolean isInitialized()
	{
		return openUDID != null;
	}

	public static String getOpenUDID()
	{
		return openUDID;
	}
}
