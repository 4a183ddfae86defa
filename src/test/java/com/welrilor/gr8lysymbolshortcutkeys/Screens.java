package com.welrilor.gr8lysymbolshortcutkeys;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: drives IndexActivity as a person would, picking categories, tapping cells and
 * menu items, with the fragments' AsyncTasks on one background thread that settle() waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	final ExecutorService background = Executors.newSingleThreadExecutor();
	IndexActivity activity;

	@Before
	public void start() {
		IndexActivity.textEditor = false;
		IndexActivity.showAll = false;
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity = Robolectric.setupActivity(IndexActivity.class);
	}

	@After
	public void stop() {
		background.shutdown();
	}

	/** Lets the background tasks finish, then runs what they posted to the main thread. */
	void settle() throws Exception {
		background.submit(() -> { }).get(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void open(GetSymbolName entry) throws Exception {
		ListView index = activity.findViewById(R.id.index);
		index.performItemClick(null, entry.ordinal(), 0);
		settle();
	}

	GridView grid() {
		GridView basic = activity.findViewById(R.id.gridview);
		return basic != null ? basic : activity.findViewById(R.id.gridview1);
	}

	TextView cell(int position) {
		return (TextView) grid().getAdapter().getView(position, null, grid());
	}

	/** Taps a cell and returns the dialog it opens. */
	AlertDialog tap(int position) {
		grid().performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The options menu as the activity prepares it. */
	Menu menu() {
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.index)).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Picks a menu item as the window does, so that it reaches the shown fragment too. */
	void pick(int itemId) throws Exception {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu().findItem(itemId));
		settle();
	}
}
