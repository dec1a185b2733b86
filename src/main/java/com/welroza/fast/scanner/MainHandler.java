/*
 * Receives the message PdfConvertTask sends when it ends. It closes the progress dialog, leaves
 * select mode and shares all files in activity.pdfFileList in one ACTION_SEND_MULTIPLE intent.
 */
package com.welroza.fast.scanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

public class MainHandler extends Handler {
	private MainActivity activity;

	public MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// The progress dialog is dismissed unconditionally, so it must exist before the task is
		// started.
		activity.progressDialog.dismiss();
		activity.exitSelectMode();
		ArrayList<Uri> uris = new ArrayList<Uri>();
		// The task sends its message even after an error, so any PDFs made before a failure are
		// still shared.
		for (Object file : activity.pdfFileList)
			uris.add(Uri.fromFile((File) file));
		activity.startActivity(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
	}
}
