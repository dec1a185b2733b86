/*
 * Toggles the selection of the tapped folder, entering select mode first if needed. It keeps
 * MainActivity.selectedItems in step with each item's flag, shows the new count and redraws
 * whichever adapter the current view type uses.
 */
package com.welroza.fast.scanner;

import android.view.View;
import android.widget.AdapterView;

import com.welroza.fast.scanner.model.FolderItem;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
	protected MainActivity activity;

	public GridItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!activity.isSelecting)
			activity.enterSelectMode();
		// The position indexes MainActivity.folders directly, so the shown adapter must list that
		// same list in the same order.
		FolderItem folder = (FolderItem) MainActivity.folders.get(position);
		folder.setSelected(!folder.isSelected());
		if (folder.isSelected())
			MainActivity.selectedItems.add(folder);
		else
			MainActivity.selectedItems.remove(folder);
		activity.selectText.setText("" + MainActivity.selectedItems.size());
		(activity.listType == 0 ? activity.gridAdapter : activity.listAdapter).notifyDataSetChanged();
		// Deselecting the last item leaves select mode at once.
		if (MainActivity.selectedItems.isEmpty())
			activity.exitSelectMode();
	}
}
