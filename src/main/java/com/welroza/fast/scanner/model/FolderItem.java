/*
 * Holds one document folder for display: its name, date text, page count, cover page file name and
 * a selection flag. The selection flag is the only value that can change after construction.
 * toString returns the name, which ArrayAdapter shows as the item text.
 */
package com.welroza.fast.scanner.model;

public class FolderItem {
	private String name, date, cover;
	private int pageCount;
	private boolean selected;

	public FolderItem(String name, String date, int pageCount, String cover, boolean selected) {
		this.name = name;
		this.date = date;
		this.pageCount = pageCount;
		this.cover = cover;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getCover() {
		return cover;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return name;
	}
}
