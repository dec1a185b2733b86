/*
 * Accepts only directories whose names contain the search text, ignoring case; the text is
 * lowercased once in the constructor.
 */
package com.welroza.fast.scanner;

import java.io.File;
import java.io.FileFilter;

public class FolderNameFilter implements FileFilter {
	private String text;

	public FolderNameFilter(MainActivity activity, String text) {
		this.text = text.toLowerCase();
	}

	public boolean accept(File file) {
		return file.isDirectory() && file.getName().toLowerCase().contains(text);
	}
}
