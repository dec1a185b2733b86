/*
 * Shows MyApplication.currentBitmap above a save button. Save writes the bitmap as a JPEG page
 * into a new timestamp-named document folder. It then adds a matching FolderItem to
 * MainActivity.folders and sets needsRefresh before finishing. On a write error the screen stays
 * open and nothing is added.
 */
package com.welroza.fast.scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.model.MyApplication;
import com.welroza.fast.scanner.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetectPDFActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageBitmap(MyApplication.currentBitmap);
		// A height of 0 with weight 1 lets the image take all the space the button leaves.
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button save = new Button(this);
		save.setText(R.string.save);
		save.setOnClickListener(this);
		layout.addView(save);
		setContentView(layout);
	}

	public void onClick(View view) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		// The 14-digit stamp is split into 8 date digits and 6 time digits, giving "Scan_" + 8
		// digits + "_" + 6 digits. The page name appends 0001 to make 18 digits, the only form
		// PdfConvertTask accepts as a page.
		String name = "Scan_" + time.substring(0, 8) + "_" + time.substring(8), page = time + "0001.jpg";
		File folder = new File(StoragePaths.documentsPath, name);
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, page))) {
			MyApplication.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			// Returning here skips the list update and the finish, so no entry points at a missing
			// page.
			return;
		}
		// The date is rebuilt as yyyy-MM-dd text, the form DateComparator sorts on; the count is 1
		// and the cover is the single page.
		MainActivity.folders.add(new FolderItem(name, time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8), 1, page, false));
		MyApplication.needsRefresh = true;
		finish();
	}
}
