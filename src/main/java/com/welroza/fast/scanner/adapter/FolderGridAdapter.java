/*
 * ArrayAdapter over FolderItems that fills a cell or row layout. The base class puts
 * FolderItem.toString, the name, into item_name. getView adds a downsampled cover image, a line
 * with the date and page count, and a highlight for selected items. FolderListAdapter reuses this
 * binding with the list layout.
 */
package com.welroza.fast.scanner.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroza.fast.scanner.R;
import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.util.StoragePaths;

import java.util.List;

public class FolderGridAdapter extends ArrayAdapter<FolderItem> {
	public FolderGridAdapter(Context context, List folders) {
		this(context, R.layout.item_grid, folders);
	}

	protected FolderGridAdapter(Context context, int layout, List folders) {
		super(context, layout, R.id.item_name, folders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		FolderItem folder = getItem(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 8 decodes at one eighth of the width and height, so a 4000x3000 page
		// becomes 500x375 for the thumbnail.
		options.inSampleSize = 8;
		((ImageView) view.findViewById(R.id.item_cover)).setImageBitmap(BitmapFactory.decodeFile(StoragePaths.documentsPath + "/" + folder.getName() + "/" + folder.getCover(), options));
		((TextView) view.findViewById(R.id.item_info)).setText(getContext().getString(R.string.pages, folder.getDate(), folder.getPageCount()));
		// Both branches set a color, so a recycled view never keeps an old highlight.
		view.setBackgroundColor(folder.isSelected() ? 0xFF90CAF9 : Color.TRANSPARENT);
		return view;
	}
}
