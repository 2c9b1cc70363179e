// Stand-in for the AIR app's entry activity, which the AIR packager puts in the app's package:
// once started, it is the activity that every FREContext's getActivity() returns.
package com.priretra.ane.referrer;

import android.app.Activity;
import android.os.Bundle;

import com.adobe.fre.FREContext;

public class AppEntry extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FREContext.setActivity(this);
	}
}
