/*
 * Looks up Android resource ids by reflecting on the app's generated <package>.R class, without a
 * compile-time reference to it. listResources logs every field of every nested R class.
 */
package com.priretra.ane.pushnotif;

import android.util.Log;

import java.lang.reflect.Field;

public class Resources
{

	public static int getResourseIdByName(String packageName, String className, String name)
	{

		int id = 0;
		try
		{
			for (int i = 0; i < Class.forName(packageName + ".R").getClasses().length; i++)
			{
				// Nested class names look like "pkg.R$drawable", so the part after '$' is compared
				// with className.
				if (Class.forName(packageName + ".R").getClasses()[i].getName().split("\\$")[1].equals(className))
				{

					if (Class.forName(packageName + ".R").getClasses()[i] != null)
					{
						id = Class.forName(packageName + ".R").getClasses()[i].getField(name).getInt(Class.forName(packageName + ".R").getClasses()[i]);
					}
					// The first matching nested class ends the search. A missing field throws, and
					// the method returns -1, the same value as a missing R class.
					return id;
				}
			}

		} catch (Exception e)
		{
			return -1;
		}
		// 0 means that no nested class of R has the requested name.
		return id;
	}

	public static void listResources(String packageName)
	{

		Field[] fieldslist;
		try
		{
			for (int i = 0; i < Class.forName(packageName + ".R").getClasses().length; i++)
			{
				fieldslist = Class.forName(packageName + ".R").getClasses()[i].getFields();

				for (int j = 0; j < fieldslist.length; j++)
				{
					Log.d("Resources", Class.forName(packageName + ".R").getClasses()[i].getName() + "::" + fieldslist[j].getName());
				}

			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
