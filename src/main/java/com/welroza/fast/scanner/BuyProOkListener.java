/*
 * Dialog button handler that calls the activity's MoreApp with a null view, so MoreApp gets no
 * view to work with.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;

public class BuyProOkListener implements DialogInterface.OnClickListener {
	private MainActivity activity;

	public BuyProOkListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.MoreApp(null);
	}
}
