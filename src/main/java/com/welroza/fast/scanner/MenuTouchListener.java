/*
 * Closes the popup menu on any touch and returns false, so the touch still gets its normal
 * handling.
 */
package com.welroza.fast.scanner;

import android.view.MotionEvent;
import android.view.View;

public class MenuTouchListener implements View.OnTouchListener {
	private MainActivity activity;

	public MenuTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		activity.menuPopup.dismiss();
		return false;
	}
}
