/*
 * A long press runs the same toggle as a tap. It returns true so the press counts as handled and
 * no normal click follows.
 */
package com.welroza.fast.scanner;

import android.view.View;
import android.widget.AdapterView;

public class GridItemLongClickListener extends GridItemClickListener implements AdapterView.OnItemLongClickListener {
	public GridItemLongClickListener(MainActivity activity) {
		super(activity);
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		onItemClick(parent, view, position, id);
		return true;
	}
}
