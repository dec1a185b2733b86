/*
 * Menu click handler that closes the popup menu and then passes the clicked view to the activity's
 * MoreApp method.
 */
package com.welroza.fast.scanner;

import android.view.View;

public class MoreAppClickListener implements View.OnClickListener {
	private MainActivity activity;

	public MoreAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.menuPopup.dismiss();
		activity.MoreApp(view);
	}
}
