/*
 * Switches MainActivity between grid and list layouts on click by copying its fixed listType to
 * the activity and to prefs under "list_type", showing that view, then dismissing the menu popup.
 */
package com.welroza.fast.scanner;

import android.view.View;

public class GridViewClickListener implements View.OnClickListener {
	private MainActivity activity;
	private int listType;

	public GridViewClickListener(MainActivity activity) {
		this(activity, 0);
	}

	protected GridViewClickListener(MainActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	public void onClick(View view) {
		activity.listType = listType;
		activity.prefs.putInt("list_type", listType);
		// Only 0 selects the grid; any other value shows the list.
		if (listType == 0)
			activity.showGridView();
		else
			activity.showListView();
		activity.menuPopup.dismiss();
	}
}
