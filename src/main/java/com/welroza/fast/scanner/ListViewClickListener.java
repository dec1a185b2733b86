/*
 * Same switch as GridViewClickListener, fixed to type 1, which selects the list view.
 */
package com.welroza.fast.scanner;

public class ListViewClickListener extends GridViewClickListener {
	public ListViewClickListener(MainActivity activity) {
		super(activity, 1);
	}
}
