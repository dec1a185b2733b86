/*
 * Menu click handler that closes the popup menu and shows an about dialog. The dialog's message is
 * the app name followed by a version string, with a single OK button.
 */
package com.welroza.fast.scanner;

import android.app.AlertDialog;
import android.view.View;

public class AboutClickListener implements View.OnClickListener {
	private MainActivity activity;

	public AboutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.menuPopup.dismiss();
		activity.currentDialog = new AlertDialog.Builder(activity).setTitle(R.string.about).setMessage(activity.getString(R.string.app_name) + " 1.0.0").setPositiveButton(R.string.ok, null).show();
	}
}
