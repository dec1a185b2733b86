package com.welroza.fast.scanner;

import android.view.inputmethod.InputMethodManager;

public class RenameTimerTask implements Runnable {
	private MainActivity activity;

	public RenameTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
