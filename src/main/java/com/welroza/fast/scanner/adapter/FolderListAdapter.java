/*
 * Same binding as FolderGridAdapter, but inflating the item_list layout for the list view.
 */
package com.welroza.fast.scanner.adapter;

import android.content.Context;

import com.welroza.fast.scanner.R;

import java.util.List;

public class FolderListAdapter extends FolderGridAdapter {
	public FolderListAdapter(Context context, List folders) {
		super(context, R.layout.item_list, folders);
	}
}
