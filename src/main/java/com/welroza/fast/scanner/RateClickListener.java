/*
 * Dialog button handler that passes the activity to its own rateApp method.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;

public class RateClickListener implements DialogInterface.OnClickListener {
	private MainActivity activity;

	public RateClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.rateApp(activity);
	}
}
