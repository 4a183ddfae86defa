/*
 * Exercises IndexActivity through Screens. It covers the index list, a block's rows and code
 * dialog, and the text editor. It also covers the hiding of glyphs that render blank or missing,
 * the All symbols category chooser, and the favourites-only menu items together with the Help and
 * Info screens they start.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class IndexActivityTest extends Screens {

	@Test
	public void indexShowsEveryCategoryWithItsColour() {
		// The first index row is favourites, whose label matches its name because it has no
		// underscore. The list holds one row per GetSymbolName entry.
		TextView name = activity.findViewById(R.id.index_name);
		assertEquals("favorites", name.getText().toString());
		ImageView color = activity.findViewById(R.id.index_color);
		assertEquals(0xFFFF9E9E, ((BitmapDrawable) color.getDrawable()).getBitmap().getPixel(0, 0));
		assertEquals(GetSymbolName.size(), ((ListView) activity.findViewById(R.id.index)).getCount());
	}

	@Test
	public void aBlockListsItsRowsAndATapShowsTheCodes() throws Exception {
		open(GetSymbolName.arrows);
		assertEquals(8, grid().getCount());
		assertEquals("\u2192", cell(2).getText().toString());
		AlertDialog dialog = tap(2);
		assertEquals("RIGHTWARDS ARROW", shadowOf(dialog).getTitle().toString());
		// Every code derives from the code point. 0x2192 is 8594 in decimal for the HTML entity,
		// E2 86 92 in UTF-8, and the single UTF-16 unit 21 92.
		assertEquals("MS Office Code: 2192 Alt x\nHTML Code: &#8594;\nUnicode: U+2192\nUTF-8:  E2 86 92"
				+ "\nUTF-16:  21 92", message(dialog));
	}

	@Test
	public void textEditorInsertsTheSymbolInPlaceOfTheSelection() throws Exception {
		pick(R.id.text_editor);
		EditText box = activity.findViewById(R.id.textEditorBox);
		assertEquals(View.VISIBLE, box.getVisibility());
		open(GetSymbolName.arrows);
		box.setText("abcd");
		// The selection runs from 3 back to 1 and covers "bc", so the arrow replaces those two
		// characters. No code dialog opens while the editor is on.
		box.setSelection(3, 1);
		grid().performItemClick(null, 2, 0);
		assertEquals("a\u2192d", box.getText().toString());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		pick(R.id.text_editor);
		assertEquals(View.GONE, box.getVisibility());
	}

	@Test
	public void missingGlyphsAreHiddenUnlessShowAll() throws Exception {
		// Dingbats shows 7 of its 8 rows. After show_all it has to be reopened, because the flag
		// applies only to categories opened afterwards.
		open(GetSymbolName.dingbats);
		assertEquals(7, grid().getCount());

		pick(R.id.show_all);
		open(GetSymbolName.dingbats);
		assertEquals(8, grid().getCount());
	}

	@Test
	public void aBlockWithNoGlyphToastsTheFontPackMessage() throws Exception {
		open(GetSymbolName.supplemental_arrows_c);
		assertEquals(0, grid().getCount());
		assertEquals("Your phone does not have the font pack installed for these symbols",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void allSymbolsLoadsTheTickedCategories() throws Exception {
		pick(R.id.categories_menu);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser leaves out favorites and all_symbols, so an item index is the ordinal minus
		// 2, provided those two are the first entries. Item 0 is clicked twice, which ticks and
		// then unticks it.
		int arrows = GetSymbolName.arrows.ordinal() - 2, emoticons = GetSymbolName.emoticons.ordinal() - 2;
		for (int item : new int[] { arrows, emoticons, 0 })
			shadowOf(choose).clickOnItem(item);
		shadowOf(choose).clickOnItem(0);
		choose.dismiss();

		open(GetSymbolName.all_symbols);
		// Arrows followed by emoticons give 16 rows, and cell 8 is U+1F600. Its UTF-16 pair is
		// 0xD800 + (0xF600 >> 10) = D83D and 0xDC00 + (0xF600 & 0x3FF) = DE00.
		assertEquals(16, grid().getCount());
		assertEquals("\u2192", cell(2).getText().toString());
		AlertDialog dialog = tap(8);
		assertEquals("GRINNING FACE", shadowOf(dialog).getTitle().toString());
		assertTrue(message(dialog).startsWith("Category: Emoticons\nMS Office Code: 1F600 Alt x"));
		assertTrue(message(dialog).endsWith("\nUTF-16:  D8 3D DE 00"));
	}

	@Test
	public void favouritesMenuReachesFavorites() throws Exception {
		// The history item is hidden until favourites are shown. Clearing it afterwards empties
		// the grid.
		Menu blockMenu = menu();
		assertFalse(blockMenu.findItem(R.id.history_menu).isVisible());
		open(GetSymbolName.arrows);
		tap(2);
		open(GetSymbolName.favorites);
		assertTrue(menu().findItem(R.id.help_menu).isVisible());
		assertEquals(1, grid().getCount());

		pick(R.id.history_menu);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, grid().getCount());

		pick(R.id.help_menu);
		assertEquals(activity.getString(R.string.help_text), shownText(Help.class));
		pick(R.id.info_menu);
		assertEquals(activity.getString(R.string.info_text), shownText(Info.class));
	}

	/** Starts the activity that the last pick asked for and returns the text it shows. */
	private String shownText(Class<? extends Help> type) {
		// Takes the intent that the last pick started, builds that activity from it, and reads the
		// TextView that Help.onCreate sets as the only content child.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ViewGroup content = Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
