/*
 * Menu click handler that closes the popup menu and then passes the clicked view to the activity's
 * BuyPro method.
 */
package com.welroza.fast.scanner;

import android.view.View;

public class BuyProClickListener implements View.OnClickListener {
	private MainActivity activity;

	public BuyProClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.menuPopup.dismiss();
		activity.BuyPro(view);
	}
}
