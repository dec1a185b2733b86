/*
 * Dialog button handler that only dismisses the dialog; the activity argument is never stored.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;

public class RenameCancelListener implements DialogInterface.OnClickListener {
	public RenameCancelListener(MainActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
