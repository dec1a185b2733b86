/*
 * Popup menu handler that shows or hides a pair of sub-entries together. If the first is visible
 * both become GONE; otherwise both become VISIBLE. The default pair is the grid and list entries,
 * and SortClickListener passes the two order entries.
 */
package com.welroza.fast.scanner;

import android.view.View;

public class ViewAsClickListener implements View.OnClickListener {
	private MainActivity activity;
	private int firstId, secondId;

	public ViewAsClickListener(MainActivity activity) {
		this(activity, R.id.mainviewgrid, R.id.mainviewlist);
	}

	protected ViewAsClickListener(MainActivity activity, int firstId, int secondId) {
		this.activity = activity;
		this.firstId = firstId;
		this.secondId = secondId;
	}

	public void onClick(View view) {
		View menu = activity.menuPopup.getContentView();
		// Only the first view's state is read, so the pair stays in step only if both start with
		// the same visibility.
		int visibility = menu.findViewById(firstId).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		menu.findViewById(firstId).setVisibility(visibility);
		menu.findViewById(secondId).setVisibility(visibility);
	}
}
