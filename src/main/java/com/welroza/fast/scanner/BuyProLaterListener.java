/*
 * Dialog button handler that only dismisses the dialog; the activity argument is accepted but
 * never stored.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;

public class BuyProLaterListener implements DialogInterface.OnClickListener {
	public BuyProLaterListener(MainActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
