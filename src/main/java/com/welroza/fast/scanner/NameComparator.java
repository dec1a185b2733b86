/*
 * Orders FolderItems by name alphabetically, ignoring case, so "invoice 2" sorts after "Invoice".
 */
package com.welroza.fast.scanner;

import com.welroza.fast.scanner.model.FolderItem;

import java.util.Comparator;

public class NameComparator implements Comparator {
	public int compare(Object first, Object second) {
		return ((FolderItem) first).getName().compareToIgnoreCase(((FolderItem) second).getName());
	}
}
