/*
 * Orders FolderItems newest first by comparing their date strings in reverse. Zero-padded
 * year-month-day text, as DetectPDFActivity writes it, sorts correctly as plain text.
 */
package com.welroza.fast.scanner;

import com.welroza.fast.scanner.model.FolderItem;

import java.util.Comparator;

public class DateComparator implements Comparator {
	public int compare(Object first, Object second) {
		return ((FolderItem) second).getDate().compareTo(((FolderItem) first).getDate());
	}
}
