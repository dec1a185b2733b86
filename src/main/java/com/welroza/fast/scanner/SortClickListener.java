/*
 * Shows or hides the two sort-order entries in the popup menu instead of the view-type ones.
 */
package com.welroza.fast.scanner;

public class SortClickListener extends ViewAsClickListener {
	public SortClickListener(MainActivity activity) {
		super(activity, R.id.mainorder1, R.id.mainorder2);
	}
}
