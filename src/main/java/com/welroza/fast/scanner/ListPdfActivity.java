/*
 * Lists the files in the PDF output folder in name order. A tapped file is opened with an
 * ACTION_VIEW intent typed application/pdf.
 */
package com.welroza.fast.scanner;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welroza.fast.scanner.util.StoragePaths;

import java.io.File;
import java.util.Arrays;

public class ListPdfActivity extends ListActivity {
	private String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The names array is kept so a click position maps back to its file; sorting before
		// building the adapter keeps both orders the same.
		names = new File(StoragePaths.outputPath).list();
		Arrays.sort(names);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// Uri.fromFile gives a file: URI, and the explicit type lets a PDF viewer take the intent.
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(StoragePaths.outputPath, names[position])), "application/pdf"));
	}
}
