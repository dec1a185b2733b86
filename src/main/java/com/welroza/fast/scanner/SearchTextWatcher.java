/*
 * Re-filters the folders after every edit by passing the full current search text to
 * filterFolders; the other two callbacks do nothing.
 */
package com.welroza.fast.scanner;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
	private MainActivity activity;

	public SearchTextWatcher(MainActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	public void afterTextChanged(Editable text) {
		activity.filterFolders(text.toString());
	}
}
