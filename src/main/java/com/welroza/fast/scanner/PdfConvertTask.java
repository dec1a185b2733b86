/*
 * Background job that turns each selected folder into one PDF, named after the folder, in the
 * output folder. Each image becomes one page sized to that image. Finished files are added to
 * activity.pdfFileList. A message to activity.handler marks the end and is sent even after an
 * exception.
 */
package com.welroza.fast.scanner;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class PdfConvertTask implements Runnable {
	private MainActivity activity;

	public PdfConvertTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			for (Object item : MainActivity.selectedItems) {
				String name = ((FolderItem) item).getName();
				File folder = new File(StoragePaths.documentsPath, name);
				String[] pages = folder.list();
				// Name order puts pages in number order, so the page ending 0001 comes before the
				// one ending 0002.
				Arrays.sort(pages, MainActivity.pageNameComparator);
				File pdf = new File(StoragePaths.outputPath, name + ".pdf");
				Document document = new Document();
				PdfWriter.getInstance(document, new FileOutputStream(pdf));
				for (String page : pages) {
					// Only 18-digit JPEG names count as pages; other files such as scan.jpg are
					// skipped.
					if (!page.matches("[0-9]{18}.jpg"))
						continue;
					Image image = Image.getInstance(new File(folder, page).getPath());
					// The page size must be set before open or newPage, because it applies to the
					// next page started.
					document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
					if (document.isOpen())
						document.newPage();
					else
						document.open();
					// Placing the image at 0,0 on a page of its own size fills the page with no
					// margin.
					image.setAbsolutePosition(0, 0);
					document.add(image);
				}
				document.close();
				activity.pdfFileList.add(pdf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
