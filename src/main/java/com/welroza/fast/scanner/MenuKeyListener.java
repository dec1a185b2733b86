/*
 * Closes the popup menu when the menu key reaches it and consumes that key. Other keys return
 * false so they pass on.
 */
package com.welroza.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

public class MenuKeyListener implements View.OnKeyListener {
	private MainActivity activity;

	public MenuKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_MENU)
			return false;
		activity.menuPopup.dismiss();
		return true;
	}
}
