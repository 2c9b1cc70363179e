/*
 * Tests the referrer extension inside a plain activity: it hands itself to ReferrerWrapper at
 * creation, and clicking the auth button logs the stored referrer. Clicks on the init button reach
 * onClick but match no branch.
 */
package com.priretra.ane.referrer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.priretra.ane.referrer.extensions.ReferrerWrapper;

public class AneActivity extends Activity implements View.OnClickListener {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.authButton).setOnClickListener(this);
		findViewById(R.id.initButton).setOnClickListener(this);

		ReferrerWrapper.init(this, null);

	}
	
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.authButton) {
			Log.v("ReferralReceiver", "Read: "+ReferrerWrapper.getReferrer());
		}
		
    }
	
}
