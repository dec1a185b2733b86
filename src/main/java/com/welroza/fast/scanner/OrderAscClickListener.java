/*
 * Menu handler that sets the folder sort order and saves it under sort_type. It re-sorts
 * MainActivity.folders in place with the matching comparator and redraws the adapter for the
 * current view type. SORT_BY_NAME picks name order; any other value picks the newest-first date
 * order.
 */
package com.welroza.fast.scanner;

import android.view.View;

import java.util.Collections;

public class OrderAscClickListener implements View.OnClickListener {
	private MainActivity activity;
	private int sortOrder;

	public OrderAscClickListener(MainActivity activity) {
		this(activity, MainActivity.SORT_BY_NAME);
	}

	protected OrderAscClickListener(MainActivity activity, int sortOrder) {
		this.activity = activity;
		this.sortOrder = sortOrder;
	}

	public void onClick(View view) {
		MainActivity.sortOrder = sortOrder;
		activity.prefs.putInt("sort_type", sortOrder);
		Collections.sort(MainActivity.folders, sortOrder == MainActivity.SORT_BY_NAME ? MainActivity.nameComparator : MainActivity.dateComparator);
		(activity.listType == 0 ? activity.gridAdapter : activity.listAdapter).notifyDataSetChanged();
		activity.menuPopup.dismiss();
	}
}
