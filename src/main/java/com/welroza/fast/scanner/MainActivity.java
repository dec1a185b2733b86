/*
 * Main screen of a document scanner: it lists each subfolder of the documents directory that holds
 * page images, as a grid or a list, and lets the user search, select, rename, delete, share as PDF
 * or start a new scan from the camera or gallery. onCreate creates the storage directories, looks
 * up the views, builds prefs and the static folders and selectedItems lists, and then calls
 * loadFolders to scan the disk and install the saved view. resetToNormalMode repeats the same
 * folder scan, and filterFolders repeats it narrowed by a name filter; both refill folders in
 * place, sort it by sortOrder and notify the adapter that listType selects. The isSearching and
 * isSelecting flags control which header views are visible and what Back does.
 */
package com.welroza.fast.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welroza.fast.scanner.adapter.FolderGridAdapter;
import com.welroza.fast.scanner.adapter.FolderListAdapter;
import com.welroza.fast.scanner.util.AppHelper;
import com.welroza.fast.scanner.util.BitmapLoader;
import com.welroza.fast.scanner.util.AppConstants;
import com.welroza.fast.scanner.util.StoragePaths;
import com.welroza.fast.scanner.model.MyApplication;
import com.welroza.fast.scanner.model.PrefsManager;
import com.welroza.fast.scanner.model.FolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint({ "DefaultLocale", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends Activity implements View.OnClickListener {
	// Supplies the saved list_type and sort_type read in loadFolders and the first-run flag
	// checked in showUpdateDialog; it is null until initPrefsAndLists runs.
	PrefsManager prefs ;
	public ImageView editButton , shareButton , deleteButton;
	private ImageView pdfButton;
	private RelativeLayout searchLayout;
	// Both adapters are built over folders, so every rescan clears and refills this same list
	// rather than replacing it. selectedItems holds entries that are also in folders, because
	// exitSelectMode finds each one there with indexOf.
	public static List folders , selectedItems;
	public TextView headerText;
	public FolderListAdapter listAdapter;
	public FolderGridAdapter gridAdapter;
	public RelativeLayout mainLayout;
	public LinearLayout selectLine , selectLine2;
	private EditText searchEditText;
	public TextView selectText;
	public ImageView logoImage, searchButton, setListButton, searchDeleteButton, back2Button;
	Context context;
	PopupWindow menuPopup;
	private LayoutInflater inflater;
	private ImageView backButton;
	private LinearLayout mainLinear;

	private File[] fileArray;
	private String[] nameArray;

	// 0 selects the grid and its adapter; any other value selects the list. Only the adapter for
	// the current mode is guaranteed to exist.
	public int listType;
	// SORT_BY_NAME (0) sorts with nameComparator; any other value sorts with dateComparator.
	public static int sortOrder;

	// Passed with the gallery pick request; onActivityResult does not check it and handles any
	// result that carries data.
	public static int REQUEST_PICK_IMAGE = 101;
	static Comparator nameComparator, dateComparator, pageNameComparator;

	public static int SORT_BY_NAME = 0, SORT_BY_DATE = 1;

	public boolean isSearching = false, isSelecting = false;

	// Used only to post ShowKeyboardTask 100 ms after the rename dialog opens.
	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);

	RelativeLayout cameraGalleryLayout;
	ImageView cameraButton, galleryButton;
	boolean isUpdateShown = false;
	// Starts at 0, so the first Back press in normal mode is always more than 2500 ms later and
	// shows the toast instead of exiting.
	private long lastBackTime;

	Uri imageUri;
	ArrayList pdfFileList;
	ProgressDialog progressDialog;
	// Every dialog this screen builds is stored here, so onDestroy dismisses only the most recent
	// one.
	AlertDialog currentDialog;
	Thread workerThread;
	File currentFile;

	static {
		nameComparator = new NameComparator();
		dateComparator = new DateComparator();
		pageNameComparator = new PageNameComparator();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		context = this;
		// Runs before createStorageDirectories and the folder scans, all of which read
		// StoragePaths paths.
		StoragePaths.init(this);
		doit();
		// The order matters: views must be found before listeners are bound, and prefs and the
		// lists must exist before loadFolders reads them. If any step throws, the remaining steps
		// are skipped, the exception is printed and needsRefresh keeps its value.
		try
		{
			createStorageDirectories();
			findViews();
			initPrefsAndLists();
			bindClickListeners();
			loadFolders();
			MyApplication.needsRefresh = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		AppHelper.setup(this);
		showUpdateDialog();
	}

	// Aborts if the package name has been altered
	private void doit()
	{
		String n = "com.welroza.fast.scanner";
		String a = "ast.sc", b = "an", c = "com.welroza.f" + a + b + "ner";
		if (!c.equals(n))
		{
			throw new RuntimeException();
		}
	}

	// Builds a cancelable two-button dialog and keeps it in currentDialog so that onDestroy can
	// dismiss it.
	final void BuyPro()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.buy_pro));
		builder.setMessage(getString(R.string.buy_pro_content));
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.ok), new BuyProOkListener(this));
		builder.setNegativeButton(getString(R.string.later), new BuyProLaterListener(this));
		currentDialog = builder.create();
		currentDialog.show();
	}

	private void bindClickListeners() {
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		setListButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchDeleteButton.setOnClickListener(this);
		back2Button.setOnClickListener(this);
		editButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);
	}

	private void findViews() {
		headerText = (TextView) findViewById(R.id.tvHeader);
		inflater = LayoutInflater.from(context);
		deleteButton = (ImageView) findViewById(R.id.maindelete);
		shareButton = (ImageView) findViewById(R.id.mainshare);
		editButton = (ImageView) findViewById(R.id.mainedit);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		selectLine = (LinearLayout) findViewById(R.id.selectline);
		selectLine2 = (LinearLayout) findViewById(R.id.selectline2);
		searchEditText = (EditText) findViewById(R.id.search_text);
		selectText = (TextView) findViewById(R.id.selecttext);
		searchDeleteButton = (ImageView) findViewById(R.id.search_text_delete);
		searchLayout = (RelativeLayout) findViewById(R.id.search_relative);
		setListButton = (ImageView) findViewById(R.id.main_setlist);
		searchButton = (ImageView) findViewById(R.id.main_search);
		backButton = (ImageView) findViewById(R.id.mainback);
		logoImage = (ImageView) findViewById(R.id.mainlogo);
		mainLinear = (LinearLayout) findViewById(R.id.main_linear);
		back2Button = (ImageView) findViewById(R.id.mainback2);
		cameraGalleryLayout = (RelativeLayout) findViewById(R.id.rlCameraGallery);
		cameraButton = (ImageView) findViewById(R.id.ivMainCamera);
		galleryButton = (ImageView) findViewById(R.id.ivMainGallery);
		pdfButton = (ImageView) findViewById(R.id.ivPdf);
	}

	// The positive slot carries the cancel label and DeleteCancelListener, and the negative slot
	// carries the OK label and DeleteOkListener, so the confirming button sits in the negative
	// position.
	private void showDeleteDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Delete");
		alert.setMessage(getString(R.string.dialog_delete_titel));

		alert.setPositiveButton(R.string.cancel_button, new DeleteCancelListener(this));

		alert.setNegativeButton(R.string.ok_button, new DeleteOkListener(this));

		currentDialog = alert.create();
		currentDialog.show();
	}

	private void initPrefsAndLists() {
		prefs = new PrefsManager(MainActivity.this, AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
		folders = new ArrayList();
		selectedItems = new ArrayList();
	}

	// With more than one folder selected it shows a toast and returns; otherwise it fills the
	// editor with the first selected folder's name, all of it selected on focus.
	private void showRenameDialog() {
		if (selectedItems.size() > 1) {
			Toast.makeText(context, getString(R.string.only_one_rename), Toast.LENGTH_LONG).show();
			return;
		}
		View layout = inflater.inflate(R.layout.rename2, null);
		EditText et = (EditText) layout.findViewById(R.id.rename_edittext);
		et.setSelectAllOnFocus(true);
		et.setText(((FolderItem) selectedItems.get(0)).getName());
		currentDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.rename)).setView(layout).setPositiveButton(getString(R.string.save), new RenameSaveListener(this, layout)).setNegativeButton(getString(R.string.cancel), new RenameCancelListener(this)).create();

		currentDialog.show();

		// Posted after show() so that the dialog's editor exists when ShowKeyboardTask runs.
		handler.postDelayed(new ShowKeyboardTask(this), 100);
	}

	// Shows a cancelable progress dialog, resets pdfFileList and runs PdfConvertTask on a new
	// thread, so the UI thread is not blocked during the conversion.
	private void convertToPdf() {
		progressDialog = ProgressDialog.show(context, null, getString(R.string.converting_pdf));
		progressDialog.setCancelable(true);
		pdfFileList = new ArrayList();
		workerThread = new Thread(new PdfConvertTask(this));
		workerThread.start();
	}

	private void showUpdateDialog() {
		// The flag is written before the dialog is built, so the dialog appears at most once for
		// this key, even if the user dismisses it without choosing.
		if (prefs.getBoolean("first_time_running_version_1.0.0", false))
			return;
		prefs.putBoolean("first_time_running_version_1.0.0", true);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.update_information_title) + "1.0.0");

		alert.setMessage(getString(R.string.update_information_content));
		alert.setCancelable(true);
		alert.setPositiveButton(R.string.ok_button, new UpdateOkListener(this));

		alert.setNegativeButton(R.string.rate_5star_button, new RateClickListener(this));


		currentDialog = alert.create();
		currentDialog.show();
	}


	public void BuyPro(View v) {
		BuyPro();
	}


	// Tries the store app's URI scheme first; if no activity handles it, falls back to the web
	// search page. A second failure is only printed.
	public void MoreApp(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio.")));
		} catch (Exception e) {

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio.")));
			} catch (Exception e2) {

				e2.printStackTrace();
			}
		}
	}

	// Reads the media store's orientation column for the URI. The value is used only when exactly
	// one row comes back; otherwise the result is 0. The cursor is closed in both cases.
	protected int getImageOrientation(Uri imageFileUri) {
		int imageOrientation = 0;
		Cursor cursor = getContentResolver().query(imageFileUri, new String[]{"orientation"}, null, null, null);
		if ((cursor != null) && (cursor.getCount() == 1)) {
			cursor.moveToFirst();
			imageOrientation = cursor.getInt(0);
		}
		if (cursor != null)
			cursor.close();
		return imageOrientation;
	}

	// Leaves search mode: it restores the header, clears the search text, hides the keyboard if a
	// view has focus and rescans every folder so that results filtered by the search are replaced.
	public void resetToNormalMode() {
		logoImage.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);

		searchEditText.setText("");
		searchLayout.setVisibility(View.GONE);
		if (((Activity) context).getCurrentFocus() != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
		}

		folders.clear();
		// listFiles returns null if the documents directory is missing or unreadable, which leaves
		// folders empty.
		File[] sFolders = new File(StoragePaths.documentsPath).listFiles();
		if (sFolders != null) {
			for (int j = 0; j < sFolders.length; j++) {
				// list() returns null for an entry that is not a directory, so plain files in the
				// documents directory are skipped.
				String[] files = sFolders[j].list();
				ArrayList images = new ArrayList();

				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++)
						if (files[i].matches("[0-9]{18}.jpg")) {
							images.add(files[i]);
						}
					if (images.size() > 0) {
						Collections.sort(images, pageNameComparator);
						// The folder's date label is the first eight digits of whichever image
						// pageNameComparator sorts first, split as 4-2-2; for example
						// "123456789012345678.jpg" gives "1234-56-78". That same image name is the
						// folder's cover.
						folders.add(new FolderItem(sFolders[j].getName(), ((String) images.get(0)).substring(0, 4) + "-" + ((String) images.get(0)).substring(4, 6) + "-" + ((String) images.get(0)).substring(6, 8), images.size(), (String) images.get(0), false));
					}
				}
			}
		}

		// Folders are sorted after the scan, so the folder order from listFiles does not affect
		// the result.
		if (sortOrder == SORT_BY_NAME) {
			Collections.sort(folders, nameComparator);
		} else {
			Collections.sort(folders, dateComparator);
		}
		// Notifies whichever adapter is live, since both are bound to the refilled folders list.
		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
		isSearching = false;
	}

	// Only ActivityNotFoundException triggers the web fallback; a failure of the fallback itself
	// propagates to the caller.
	public void rateApp(Context context) {
		String packageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	// Rebuilds folders from only the directories that FolderNameFilter accepts for text, using the
	// same page-name test, cover choice and date label as the full scan. It leaves isSearching
	// set, so the screen stays in search mode.
	public void filterFolders(String text) {
		folders.clear();
		fileArray = new File(StoragePaths.documentsPath).listFiles(new FolderNameFilter(this, text));

		for (int j = 0; j < fileArray.length; j++) {
			nameArray = fileArray[j].list();
			ArrayList images = new ArrayList();

			if (nameArray.length > 0) {
				for (int i = 0; i < nameArray.length; i++)
					if (nameArray[i].matches("[0-9]{18}.jpg")) {
						images.add(nameArray[i]);
					}
				if (images.size() > 0) {
					Collections.sort(images, pageNameComparator);

					folders.add(new FolderItem(fileArray[j].getName(), ((String) images.get(0)).substring(0, 4) + "-" + ((String) images.get(0)).substring(4, 6) + "-" + ((String) images.get(0)).substring(6, 8), images.size(), (String) images.get(0), false));
				}
			}
		}

		if (sortOrder == SORT_BY_NAME) {
			Collections.sort(folders, nameComparator);
		} else {
			Collections.sort(folders, dateComparator);
		}

		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	// Builds a fresh popup each time it is called, wiring each menu entry to a listener
	// constructed with this activity. The caller must show it, as onClick does.
	public void showMenuPopup() {
		if (menuPopup != null) {
			menuPopup = null;
		}
		View popupView = getLayoutInflater().inflate(R.layout.main_menu_popup, null, false);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The popup is half the screen wide and wraps its content in height. It is focusable
		// so key presses reach it. It is only built here; the caller must show it.
		menuPopup = new PopupWindow(popupView, displayMetrics.widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);


		popupView.setOnTouchListener(new MenuTouchListener(this));

		LinearLayout main_pop_linear = (LinearLayout) popupView.findViewById(R.id.main_pop_linear);
		main_pop_linear.setOnKeyListener(new MenuKeyListener(this));

		TextView mainviewas = (TextView) popupView.findViewById(R.id.mainviewas);
		mainviewas.setOnClickListener(new ViewAsClickListener(this));

		TextView mainviewsort = (TextView) popupView.findViewById(R.id.mainviewsort);
		mainviewsort.setOnClickListener(new SortClickListener(this));

		TextView mainviewgrid = (TextView) popupView.findViewById(R.id.mainviewgrid);
		mainviewgrid.setOnClickListener(new GridViewClickListener(this));

		TextView mainviewlist = (TextView) popupView.findViewById(R.id.mainviewlist);
		mainviewlist.setOnClickListener(new ListViewClickListener(this));

		TextView mainorder1 = (TextView) popupView.findViewById(R.id.mainorder1);
		mainorder1.setOnClickListener(new OrderAscClickListener(this));

		TextView mainorder2 = (TextView) popupView.findViewById(R.id.mainorder2);
		mainorder2.setOnClickListener(new OrderDescClickListener(this));

		TextView mainset = (TextView) popupView.findViewById(R.id.mainset);
		mainset.setOnClickListener(new SettingsClickListener(this));

		TextView menuItem = (TextView) popupView.findViewById(R.id.about_btn);
		menuItem.setOnClickListener(new AboutClickListener(this));

		menuItem = (TextView) popupView.findViewById(R.id.more_app_btn);
		menuItem.setOnClickListener(new MoreAppClickListener(this));

		menuItem = (TextView) popupView.findViewById(R.id.buy_pro_btn);
		menuItem.setOnClickListener(new BuyProClickListener(this));
	}


	// Replaces the content of mainLinear with a two-column grid backed by a new adapter over
	// folders. Unlike showListView, it does not clear selectedItems.
	public void showGridView() {
		mainLinear.removeAllViews();
		View gridView = inflater.inflate(R.layout.list_gridview, null);
		mainLinear.addView(gridView);
		GridView folderGrid = (GridView) gridView.findViewById(R.id.main_grid);
		folderGrid.setBackgroundResource(R.drawable.main_bg);
		folderGrid.setNumColumns(2); 
		// Tapping a cell shows no highlight.
		folderGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new FolderGridAdapter(context, folders);
		folderGrid.setAdapter(gridAdapter);

		folderGrid.setOnItemClickListener(new GridItemClickListener(this));

		folderGrid.setOnItemLongClickListener(new GridItemLongClickListener(this));
	}


	// Replaces the content of mainLinear with a list backed by a new adapter over folders, and
	// clears the selection first. The main_layout view it hides is looked up inside the inflated
	// list layout, not in the activity.
	public void showListView() {
		mainLinear.removeAllViews();
		selectedItems.clear();
		View listview = inflater.inflate(R.layout.list_listview, null);
		mainLinear.addView(listview);
		ListView folderList = (ListView) listview.findViewById(R.id.main_list);
		View sbar = listview.findViewById(R.id.main_layout);
		sbar.setVisibility(View.GONE);
		folderList.setBackgroundResource(R.drawable.main_bg);
		listAdapter = new FolderListAdapter(context, folders);
		folderList.setAdapter(listAdapter);

		folderList.setOnItemClickListener(new ListItemClickListener(this));

		folderList.setOnItemLongClickListener(new ListItemLongClickListener(this));
	}

	// Reads the saved view and sort settings (both default to 0: grid, by name) and then scans the
	// documents directory. Instead of notifying an existing adapter, it builds the chosen view
	// with a new adapter.
	public void loadFolders() {
		folders.clear();
		listType = prefs.getInt("list_type", 0);
		sortOrder = prefs.getInt("sort_type", 0);
		fileArray = new File(StoragePaths.documentsPath).listFiles();
		if (fileArray != null) {
			for (int j = 0; j < fileArray.length; j++) {
				nameArray = fileArray[j].list();
				ArrayList images = new ArrayList();

				// The null check skips entries that are not directories; empty folders are skipped
				// by the length test.
				if (nameArray != null && nameArray.length > 0) {
					for (int i = 0; i < nameArray.length; i++)
						if (nameArray[i].matches("[0-9]{18}.jpg")) {
							images.add(nameArray[i]);
						}
					if (images.size() > 0) {
						Collections.sort(images, pageNameComparator);
						folders.add(new FolderItem(fileArray[j].getName(), ((String) images.get(0)).substring(0, 4) + "-" + ((String) images.get(0)).substring(4, 6) + "-" + ((String) images.get(0)).substring(6, 8), images.size(), (String) images.get(0), false));
					}
				}
			}
		}

		if (sortOrder == SORT_BY_NAME) {
			Collections.sort(folders, nameComparator);
		} else {
			Collections.sort(folders, dateComparator);
		}
		if (listType == 0)
			showGridView();
		else
			showListView();
	}

	// mkdirs also creates missing parent directories; its return value is ignored, so a failure
	// here surfaces only later, when a scan or write runs.
	public void createStorageDirectories() {
		File folder = new File(StoragePaths.rootPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		folder = new File(StoragePaths.documentsPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		folder = new File(StoragePaths.outputPath);
		if (!folder.exists())
			folder.mkdirs();
	}

	// Swaps the header for the search field, focuses it and toggles the soft keyboard open. Typed
	// text then reaches filterFolders through SearchTextWatcher.
	public void enterSearchMode()
	{
		isSearching = true;
		logoImage.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);

		searchEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	// Shows the edit, share and delete controls and the selection count, taken from selectedItems
	// at the time of the call, and hides the camera and gallery buttons.
	public void enterSelectMode()
	{
		isSelecting = true;
		logoImage.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		back2Button.setVisibility(View.VISIBLE);
		selectText.setVisibility(View.VISIBLE);
		selectText.setText("" + selectedItems.size());
		cameraGalleryLayout.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);
		selectLine.setVisibility(View.VISIBLE);
		selectLine2.setVisibility(View.VISIBLE);
	}

	// Each selected item must still be in folders, because its index there is used to clear its
	// selected flag. The selection is cleared only after that loop, and then the normal header
	// returns.
	public void exitSelectMode()
	{
		isSelecting = false;
		isUpdateShown = false;
		for (int j = 0; j < selectedItems.size(); j++) {
			((FolderItem) folders.get(folders.indexOf(selectedItems.get(j)))).setSelected(false);

			if (listType == 0)
				gridAdapter.notifyDataSetChanged();
			else
				listAdapter.notifyDataSetChanged();
		}
		selectedItems.clear();
		logoImage.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		back2Button.setVisibility(View.GONE);
		selectText.setText("");
		selectText.setVisibility(View.GONE);
		selectLine.setVisibility(View.GONE);
		selectLine2.setVisibility(View.GONE);
		cameraGalleryLayout.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
	}

	// For any result that carries data, it frees the previous shared bitmap and decodes the picked
	// image into MyApplication.currentBitmap before opening DetectPDFActivity.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			imageUri = data.getData();

			if (MyApplication.currentBitmap != null) {
				if (!MyApplication.currentBitmap.isRecycled()) {
					MyApplication.currentBitmap.recycle();
				}
				MyApplication.currentBitmap = null;
			}
			MyApplication.currentBitmap = BitmapLoader.loadBitmap(context, data.getData());
			try {
				// Rotation is applied only to landscape bitmaps. For example, a 4000x3000 image
				// with orientation 90 becomes 3000x4000, while a portrait image is kept as
				// decoded. If decoding returned null, the exception is caught here and no activity
				// starts.
				float rotate = getImageOrientation(imageUri);
				if (MyApplication.currentBitmap.getWidth() > MyApplication.currentBitmap.getHeight()) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotate);
					MyApplication.currentBitmap = Bitmap.createBitmap(MyApplication.currentBitmap, 0, 0, MyApplication.currentBitmap.getWidth(), MyApplication.currentBitmap.getHeight(), matrix, true);
				}

				startActivity(new Intent(context, DetectPDFActivity.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on the id of the tapped view, for every button registered in
		// bindClickListeners.
		switch (v.getId())
		{
			case R.id.maindelete:
				showDeleteDialog();
				break;
			case R.id.mainshare:
				convertToPdf();
				break;
			case R.id.mainedit:
				showRenameDialog();
				break;
			case R.id.mainback:
				resetToNormalMode();
				break;
			case R.id.mainback2:
				exitSelectMode();
				break;
			case R.id.search_text_delete:
				searchEditText.setText("");
				break;
			case R.id.main_search:
				enterSearchMode();
				break;
			case R.id.main_setlist:
				// The popup is rebuilt on every tap and then anchored directly below the menu
				// button.
				showMenuPopup();
				menuPopup.showAsDropDown(v, 0, 0);
				break;
			case R.id.ivMainCamera:
				// Cleared before scanning from the camera or gallery, so the new pages are not
				// treated as additions to an existing document.
				MyApplication.isAddingPage = false;

				startActivity(new Intent(context, CameraPreviewActivity.class));
				break;
			case R.id.ivMainGallery:
				MyApplication.isAddingPage = false;
				try {
					Intent intentPick = new Intent();
					intentPick.setAction(Intent.ACTION_PICK);
					intentPick.setType("image/*");
					startActivityForResult(intentPick, REQUEST_PICK_IMAGE);
				}
				catch (Exception e) {
					Intent intentPick = new Intent();
					intentPick.setAction(Intent.ACTION_GET_CONTENT);
					intentPick.setType("image/*");
					startActivityForResult(intentPick, REQUEST_PICK_IMAGE);
				}

				break;
			case R.id.ivPdf:
				startActivity(new Intent(this, ListPdfActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing the tracked dialog here keeps it from leaking the activity's window after
		// destruction.
		super.onDestroy();
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves search mode first, then select mode, and only then counts toward exiting.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSearching) {
				resetToNormalMode();
			} else if (isSelecting) {
				exitSelectMode();
			} else {
				// Exits only if Back comes within 2500 ms of the last toast. For example, presses
				// at 10000 and 11500 ms are 1500 apart, so the activity finishes; presses at 10000
				// and 13000 are 3000 apart, which shows the toast again and resets the timer.
				if (System.currentTimeMillis() - lastBackTime > 2500L) {
					Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_LONG).show();
					lastBackTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
			// Returning true consumes Back in every mode, so the framework never handles it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When another screen requests a refresh, search mode is left with a full rescan first.
		// Otherwise the live adapter is only notified, without rescanning, and the null checks
		// cover the case where onCreate failed before an adapter was built.
		if (MyApplication.needsRefresh) {
			if (isSearching) {
				resetToNormalMode();
				isSearching = false;
			}
			if (listType == 0) {
				if (gridAdapter != null)
					gridAdapter.notifyDataSetChanged();
			} else if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
			MyApplication.needsRefresh = false;
		}
	}
}
