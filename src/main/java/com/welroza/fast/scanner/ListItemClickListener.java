/*
 * Same toggle behavior as GridItemClickListener, under a name for the list view.
 */
package com.welroza.fast.scanner;

public class ListItemClickListener extends GridItemClickListener {
	public ListItemClickListener(MainActivity activity) {
		super(activity);
	}
}
