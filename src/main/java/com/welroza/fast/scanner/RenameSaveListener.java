/*
 * Renames the first selected folder on disk to the trimmed text of the dialog's edit field. It
 * then leaves select mode and reloads folders from disk.
 */
package com.welroza.fast.scanner;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.util.StoragePaths;

import java.io.File;

public class RenameSaveListener implements DialogInterface.OnClickListener {
	private MainActivity activity;
	private View layout;

	public RenameSaveListener(MainActivity activity, View layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public void onClick(DialogInterface dialog, int which) {
		String name = ((EditText) layout.findViewById(R.id.rename_edittext)).getText().toString().trim();
		// A blank or whitespace-only name shows a toast and changes nothing.
		if (name.isEmpty()) {
			Toast.makeText(activity, R.string.empty_name, Toast.LENGTH_LONG).show();
			return;
		}
		// Only index 0 is read, so any other selected items are ignored.
		String oldName = ((FolderItem) MainActivity.selectedItems.get(0)).getName();
		new File(StoragePaths.documentsPath, oldName).renameTo(new File(StoragePaths.documentsPath, name));
		activity.exitSelectMode();
		activity.loadFolders();
	}
}
