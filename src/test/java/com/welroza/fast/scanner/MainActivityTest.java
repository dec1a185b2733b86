/*
 * Robolectric tests that drive MainActivity end to end. Each test writes small JPEG pages into
 * document folders under StoragePaths and starts the activity. It then acts through clicks, key
 * events, dialog buttons and popup menu entries. Finally it checks the folder list, files on disk,
 * toasts and started intents. Static fields such as MainActivity.folders and
 * MyApplication.currentBitmap are read directly to see the shared state across screens.
 */
package com.welroza.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.welroza.fast.scanner.model.FolderItem;
import com.welroza.fast.scanner.model.MyApplication;
import com.welroza.fast.scanner.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/**
	 * Returns a blank JPEG of the given size, encoded the same way DetectPDFActivity saves pages.
	 */
	static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	static void write(File file, int width, int height) throws Exception {
		// Creates any missing folder levels, so a page can go into a new document folder.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(jpeg(width, height));
		}
	}

	// Pages named ...2.jpg are portrait.
	static void folder(String name, String... pages) throws Exception {
		// Paths must be set before the first write, because tests create folders before
		// MainActivity starts.
		StoragePaths.init(RuntimeEnvironment.getApplication());
		// Portrait pages are 30x40 and others 40x30, so the page order can be read back from the
		// PDF page widths.
		for (String page : pages)
			write(new File(StoragePaths.documentsPath + "/" + name, page), page.endsWith("2.jpg") ? 30 : 40, page.endsWith("2.jpg") ? 40 : 30);
	}

	static void folders(String... names) throws Exception {
		// Each folder gets one valid 18-digit page, which is enough to be listed.
		for (String name : names)
			folder(name, "202612010000000001.jpg");
	}

	void start() {
		// setup runs create, start and resume, so folders are loaded when this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	void menu(int... ids) {
		click(R.id.main_setlist);
		// Idling the main looper lets the popup finish showing before its entries are looked up.
		// Each entry must be visible, so a click on a hidden entry fails the test.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : ids) {
			View item = activity.menuPopup.getContentView().findViewById(id);
			assertEquals(View.VISIBLE, item.getVisibility());
			item.performClick();
		}
	}

	static void dialogButton(int which) {
		// Acts on the newest AlertDialog, then runs any main-thread work the click queued.
		getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String names() {
		// Joins names in list order, each followed by a comma, so folders A and B give "A,B,".
		String names = "";
		for (Object folder : MainActivity.folders)
			names += ((FolderItem) folder).getName() + ",";
		return names;
	}

	AdapterView grid() {
		// Returns null once the list view is chosen, since the grid is then not in the layout.
		return (AdapterView) activity.findViewById(R.id.main_grid);
	}

	void select(int first, int second) {
		// The first pick goes through the long-press listener to enter select mode; a negative
		// second index selects only one folder.
		grid().getOnItemLongClickListener().onItemLongClick(grid(), null, first, first);
		if (second >= 0)
			grid().performItemClick(null, second, second);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	Intent started() {
		// Takes the next started intent, or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	File pdf(String name) {
		return new File(StoragePaths.outputPath, name);
	}

	/**
	 * The folder with no 18-digit page is left out. The cover is the lowest-numbered page even
	 * though it was written second, and the date text comes from the page name. The first start's
	 * dialog opens a market details link from its negative button, and the second start shows no
	 * dialog.
	 */
	@Test
	public void startShowsPagedFoldersInNameOrderAndRates() throws Exception {
		folder("Letter", "202612010000000001.jpg");
		folder("Invoice", "202511300000000002.jpg", "202511300000000001.jpg");
		folder("Empty", "scan.jpg");
		start();
		assertEquals("Invoice,Letter,", names());
		View item = grid().getAdapter().getView(0, null, grid());
		assertEquals("Invoice", ((TextView) item.findViewById(R.id.item_name)).getText().toString());
		assertEquals("2025-11-30, 2 pages", ((TextView) item.findViewById(R.id.item_info)).getText().toString());
		assertEquals("202511300000000001.jpg", activity.gridAdapter.getItem(0).getCover());
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.welroza.fast.scanner", started().getDataString());
		start();
		assertNull(activity.currentDialog);
	}

	/**
	 * The first back only shows a toast; a second back finishes the activity.
	 */
	@Test
	public void backTwiceExits() {
		start();
		back();
		assertEquals("Press back again to exit", getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Search matches in any case, and the plain file named note never appears. Clearing the field,
	 * pressing back or pressing the back icon each bring back the full list.
	 */
	@Test
	public void searchFiltersByNameAndBackRestores() throws Exception {
		folders("Invoice", "Letter", "invoice 2");
		new File(StoragePaths.documentsPath, "note").createNewFile();
		start();
		click(R.id.main_search);
		EditText search = (EditText) activity.findViewById(R.id.search_text);
		search.setText("invo");
		assertEquals("Invoice,invoice 2,", names());
		click(R.id.search_text_delete);
		assertEquals(3, activity.gridAdapter.getCount());
		search.setText("LET");
		back();
		assertEquals(View.GONE, activity.findViewById(R.id.search_relative).getVisibility());
		assertEquals(3, activity.gridAdapter.getCount());
		click(R.id.main_search);
		search.setText("LET");
		click(R.id.mainback);
		assertEquals("Invoice,invoice 2,Letter,", names());
	}

	/**
	 * Tapping a selected item drops the count from 2 to 1. Back, the back icon and deselecting the
	 * last item each leave select mode. After the back icon every flag is cleared, and deselecting
	 * the last item hides the share button.
	 */
	@Test
	public void selectCountsAndLeaves() throws Exception {
		folders("A", "B");
		start();
		select(0, 1);
		assertEquals("2", activity.selectText.getText().toString());
		grid().performItemClick(null, 1, 1);
		assertEquals("1", activity.selectText.getText().toString());
		back();
		assertFalse(activity.isSelecting);
		select(1, 0);
		click(R.id.mainback2);
		assertFalse(activity.isSelecting);
		for (Object folder : MainActivity.folders)
			assertFalse(((FolderItem) folder).isSelected());
		grid().performItemClick(null, 0, 0);
		grid().performItemClick(null, 0, 0);
		assertFalse(activity.isSelecting);
		assertEquals(View.GONE, activity.shareButton.getVisibility());
	}

	/**
	 * Opens the rename dialog from the edit button, types the name and presses the positive
	 * button.
	 */
	void rename(String name) {
		click(R.id.mainedit);
		((EditText) getLatestAlertDialog().findViewById(R.id.rename_edittext)).setText(name);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * A blank name gives a toast and no change, while a valid name renames the folder on disk.
	 * With two folders selected, the edit button only shows a toast and opens no new dialog.
	 */
	@Test
	public void renameOneSelectedFolder() throws Exception {
		folders("Old", "Other");
		start();
		select(0, -1);
		rename(" ");
		assertEquals("The name can't be empty", getTextOfLatestToast());
		assertEquals("Old,Other,", names());
		rename("New");
		assertFalse(new File(StoragePaths.documentsPath, "Old").exists());
		assertEquals("New,Other,", names());
		select(0, 1);
		AlertDialog dialog = getLatestAlertDialog();
		click(R.id.mainedit);
		assertEquals("Select only one folder to rename", getTextOfLatestToast());
		assertSame(dialog, getLatestAlertDialog());
	}

	/**
	 * In this dialog the positive button keeps all three folders. The negative button removes the
	 * two selected ones from both the list and the disk.
	 */
	@Test
	public void deleteOnlyOnOk() throws Exception {
		folders("A", "B", "C");
		start();
		select(0, 1);
		click(R.id.maindelete);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("A,B,C,", names());
		click(R.id.maindelete);
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("C,", names());
		assertArrayEquals(new String[] { "C" }, new File(StoragePaths.documentsPath).list());
	}

	/**
	 * Joining the worker thread and then idling the looper lets the handler's share step run. Page
	 * 1 of Two.pdf is 40 wide and page 2 is 30 wide, so pages follow name order rather than write
	 * order. The share intent lists One.pdf before Two.pdf, matching the selection order.
	 */
	@Test
	public void shareMakesOnePdfAFolder() throws Exception {
		folder("Two", "202612010000000002.jpg", "202612010000000001.jpg");
		folder("One", "202612010000000001.jpg");
		start();
		select(0, 1);
		click(R.id.mainshare);
		activity.workerThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		PdfReader two = new PdfReader(pdf("Two.pdf").getPath());
		assertEquals(2, two.getNumberOfPages());
		assertEquals(40, (int) two.getPageSize(1).getWidth());
		assertEquals(30, (int) two.getPageSize(2).getWidth());
		assertEquals(1, new PdfReader(pdf("One.pdf").getPath()).getNumberOfPages());
		Intent share = started();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals(Arrays.asList(Uri.fromFile(pdf("One.pdf")), Uri.fromFile(pdf("Two.pdf"))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Files made after start still show, since the list is read when ListPdfActivity is created.
	 * a.pdf comes first by name, and tapping row 1 opens b.pdf as application/pdf.
	 */
	@Test
	public void pdfButtonListsPdfsAndOpensOne() throws Exception {
		start();
		pdf("b.pdf").createNewFile();
		pdf("a.pdf").createNewFile();
		click(R.id.ivPdf);
		ListPdfActivity list = Robolectric.buildActivity(ListPdfActivity.class, started()).setup().get();
		assertEquals("a.pdf", list.getListAdapter().getItem(0));
		list.getListView().performItemClick(null, 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(pdf("b.pdf")), open.getData());
		assertEquals("application/pdf", open.getType());
	}

	/**
	 * Choosing list view closes the popup and fills the list, and the second order entry sorts
	 * newest first. The menu key closes an open popup. A restart keeps both choices: no grid, a
	 * list, and date order.
	 */
	@Test
	public void menuSwitchesViewAndOrderAndRemembersThem() throws Exception {
		folder("Alpha", "202501010000000001.jpg");
		folder("Beta", "202612010000000001.jpg");
		start();
		menu(R.id.mainviewas, R.id.mainviewlist);
		assertFalse(activity.menuPopup.isShowing());
		assertEquals(2, ((ListView) activity.findViewById(R.id.main_list)).getAdapter().getCount());
		menu(R.id.mainviewsort, R.id.mainorder2);
		assertEquals("Beta,Alpha,", names());
		menu();
		activity.menuPopup.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(activity.menuPopup.isShowing());
		start();
		assertNull(grid());
		assertNotNull(activity.findViewById(R.id.main_list));
		assertEquals("Beta,Alpha,", names());
	}

	/**
	 * Each menu entry is checked through the intent or dialog it produces. The buy-pro dialog's
	 * positive button leads to the same link as more apps, and its negative button just closes the
	 * dialog with nothing started.
	 */
	@Test
	public void menuOpensSettingsAboutMoreAppsAndBuyPro() {
		start();
		menu(R.id.mainset);
		assertEquals("package:com.welroza.fast.scanner", started().getDataString());
		menu(R.id.about_btn);
		assertEquals("Fast Scanner 1.0.0", shadowOf(getLatestAlertDialog()).getMessage().toString());
		menu(R.id.more_app_btn);
		assertEquals("market://search?q=pub:ExampleStudio.", started().getDataString());
		menu(R.id.buy_pro_btn);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:ExampleStudio.", started().getDataString());
		menu(R.id.buy_pro_btn);
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(getLatestAlertDialog().isShowing());
		assertNull(started());
	}

	/**
	 * Checks that the intent targets the detect screen and that the shared bitmap has the expected
	 * size.
	 */
	void assertDetectStartedWith(Intent intent, int width, int height) {
		assertEquals(DetectPDFActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(width, MyApplication.currentBitmap.getWidth());
		assertEquals(height, MyApplication.currentBitmap.getHeight());
	}

	/**
	 * onPictureTaken is called directly with a 50x20 JPEG. The decoded bitmap keeps that size, and
	 * the camera screen finishes.
	 */
	@Test
	public void cameraShotOpensDetectScreen() {
		start();
		click(R.id.ivMainCamera);
		CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, started()).setup().get();
		camera.onPictureTaken(jpeg(50, 20), null);
		assertDetectStartedWith(shadowOf(camera).getNextStartedActivity(), 50, 20);
		assertTrue(camera.isFinishing());
	}

	/**
	 * The pick intent is answered with a file URI and result code -1, which is RESULT_OK. The
	 * picked 60x20 image then reaches the detect screen.
	 */
	@Test
	public void galleryPickOpensDetectScreen() throws Exception {
		start();
		click(R.id.ivMainGallery);
		Intent pick = started();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(StoragePaths.rootPath, "picked.jpg");
		write(picture, 60, 20);
		shadowOf(activity).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(picture)));
		assertDetectStartedWith(started(), 60, 20);
	}

	/**
	 * The main screen is paused first, so its resume at the end picks up the new folder. The save
	 * button is the second child of the content layout. Clicking it writes a folder and a page
	 * whose names match the timestamp patterns, and the folder then shows in the grid.
	 */
	@Test
	public void detectScreenSavesNewDocument() {
		start();
		MyApplication.currentBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		controller.pause();
		DetectPDFActivity detect = Robolectric.buildActivity(DetectPDFActivity.class).setup().get();
		((ViewGroup) ((ViewGroup) detect.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		assertTrue(detect.isFinishing());
		String[] made = new File(StoragePaths.documentsPath).list();
		assertTrue(made[0].matches("Scan_[0-9]{8}_[0-9]{6}"));
		assertTrue(new File(StoragePaths.documentsPath, made[0]).list()[0].matches("[0-9]{14}0001.jpg"));
		controller.resume();
		assertEquals(made[0], activity.gridAdapter.getItem(0).getName());
	}
}
