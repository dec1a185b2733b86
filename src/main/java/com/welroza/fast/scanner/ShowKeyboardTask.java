/*
 * Runnable that toggles the soft keyboard on with SHOW_FORCED. Being a Runnable, it can be posted
 * to run after a view takes focus.
 */
package com.welroza.fast.scanner;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
	private MainActivity activity;

	public ShowKeyboardTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
