/*
 * Menu handler that closes the popup and opens the system app-details settings screen for this
 * package. The screen is reached through a package: URI built from getPackageName.
 */
package com.welroza.fast.scanner;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public class SettingsClickListener implements View.OnClickListener {
	private MainActivity activity;

	public SettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.menuPopup.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
	}
}
