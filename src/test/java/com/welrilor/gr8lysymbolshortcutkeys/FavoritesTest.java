/*
 * Drives the favourites screen through Screens. It checks that tapped symbols are saved and shown,
 * that removal takes one symbol or a whole category, and how empty or old-form data is handled.
 * The last test rotates the screen or switches category after the read has finished but before its
 * result reaches the main thread.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends Screens {

	@Test
	public void tappedSymbolsAreSavedOnceAndKeptAcrossRestarts() throws Exception {
		// Each symbol is tapped twice, yet the grid holds two entries, so a repeated tap adds
		// nothing. The fresh IndexActivity shows that the entries come back from the database in
		// the order they were saved.
		open(GetSymbolName.arrows);
		tap(2);
		tap(2);
		open(GetSymbolName.basic_symbols);
		tap(0);
		tap(0);

		activity = Robolectric.setupActivity(IndexActivity.class);
		open(GetSymbolName.favorites);
		assertEquals(2, grid().getCount());
		assertEquals("\u2192", cell(0).getText().toString());
		assertEquals("\u20ac", cell(1).getText().toString());
	}

	@Test
	public void removeTakesTheSymbolOnlyOrItsWholeGroup() throws Exception {
		open(GetSymbolName.arrows);
		tap(0);
		tap(1);
		tap(2);
		open(GetSymbolName.basic_symbols);
		tap(0);
		open(GetSymbolName.favorites);

		// There are four favourites: three arrows, then the euro sign. Neutral removes only
		// favourite 1, so the right arrow moves up from position 2 to 1. Positive on favourite 0
		// then removes every arrow, leaving the euro sign alone.
		AlertDialog remove = removeDialog(1);
		assertEquals(activity.getString(R.string.remove_title), shadowOf(remove).getTitle().toString());
		assertEquals(activity.getString(R.string.remove_one), message(remove));
		assertEquals(activity.getString(R.string.yes_1), remove.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		assertEquals(activity.getString(R.string.yes_2), remove.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(remove, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(3, grid().getCount());
		assertEquals("\u2192", cell(1).getText().toString());

		click(removeDialog(0), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, grid().getCount());
		assertEquals("\u20ac", cell(0).getText().toString());
	}

	/** Taps a favourite, then Remove in its dialog. */
	private AlertDialog removeDialog(int position) {
		// The negative button of the favourite's dialog opens the remove dialog, which then
		// becomes the latest dialog shown.
		click(tap(position), AlertDialog.BUTTON_NEGATIVE);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void emptyFavouritesSayTheyAreEmpty() throws Exception {
		open(GetSymbolName.favorites);
		assertEquals(0, grid().getCount());
		assertEquals("Your Favorites are empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oldVersionEntriesAreCleared() throws Exception {
		// A row in an older field form, written straight through DatabaseHandler, makes the
		// favourites screen clear every entry and show a toast saying so.
		new DatabaseHandler(activity).addContact(new Contact("R.drawable.s1\t1\tOLD", "\tbasic_symbols"));
		open(GetSymbolName.favorites);
		assertEquals(0, grid().getCount());
		assertEquals("Old version symbols was found. Your Favorites has been cleared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRotationOrAnotherCategoryWhileLoadingClosesTheSpinner() throws Exception {
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
		activity = controller.get();
		// A null step recreates the activity as a rotation would, and the arrows step opens
		// another category instead. Either way, the loading dialog must already be closed.
		for (GetSymbolName next : new GetSymbolName[] { null, GetSymbolName.arrows }) {
			ListView index = activity.findViewById(R.id.index);
			index.performItemClick(null, GetSymbolName.favorites.ordinal(), 0);
			Dialog spinner = ShadowDialog.getLatestDialog();
			// The favourites are read; what the load posts to the main thread has not run yet.
			background.submit(() -> { }).get(20, TimeUnit.SECONDS);
			if (next == null)
				activity = controller.recreate().get();
			else
				index.performItemClick(null, next.ordinal(), 0);
			assertFalse(spinner.isShowing());
			settle();
		}
		assertEquals("Your Favorites are empty", ShadowToast.getTextOfLatestToast());
		// The arrows block, opened last, fills the grid with its 8 rows.
		assertEquals(8, grid().getCount());
	}
}
