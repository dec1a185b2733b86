/*
 * Same long-press toggle as GridItemLongClickListener, under a name for the list view.
 */
package com.welroza.fast.scanner;

public class ListItemLongClickListener extends GridItemLongClickListener {
	public ListItemLongClickListener(MainActivity activity) {
		super(activity);
	}
}
