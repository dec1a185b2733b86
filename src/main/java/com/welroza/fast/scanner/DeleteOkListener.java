/*
 * Deletes the folder of each item in MainActivity.selectedItems, then leaves select mode and
 * reloads the folder list from disk.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;

import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.util.StoragePaths;

import java.io.File;

public class DeleteOkListener implements DialogInterface.OnClickListener {
	private MainActivity activity;

	public DeleteOkListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		for (Object item : MainActivity.selectedItems) {
			File folder = new File(StoragePaths.documentsPath, ((FolderItem) item).getName());
			// Pages are deleted first because File.delete removes a directory only when it is
			// empty.
			for (File page : folder.listFiles())
				page.delete();
			folder.delete();
		}
		activity.exitSelectMode();
		activity.loadFolders();
	}
}
