package com.welrilor.gr8lysymbolshortcutkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;

public class SymbolsTest extends Screens {

	@Test
	public void basicSymbolsShowTheNameAndAltCodeAndCopy() throws Exception {
		open(GetSymbolName.basic_symbols);
		assertEquals(58, grid().getCount());
		AlertDialog dialog = tap(0);
		assertEquals("EURO SIGN", shadowOf(dialog).getTitle().toString());
		assertEquals("MS Software code: Alt 0128", message(dialog));
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("\u20ac", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aSupplementaryCodePointIsOneSymbol() throws Exception {
		open(GetSymbolName.emoticons);
		String grinning = new String(Character.toChars(0x1F600));
		assertEquals(grinning, cell(0).getText().toString());
		assertTrue(message(tap(0)).contains("Unicode: U+1F600\nUTF-8:  F0 9F 98 80"));
	}

	@Test
	public void cellsTakeTheirCategoryColour() throws Exception {
		open(GetSymbolName.arrows);
		assertCell(cell(0), Color.WHITE, 0xFFE65100);
		open(GetSymbolName.emoticons);
		assertCell(cell(0), Color.BLACK, 0xFFE1BEE7);
	}

	private static void assertCell(TextView cell, int text, int background) {
		assertEquals(text, cell.getCurrentTextColor());
		assertEquals(background, ((BitmapDrawable) cell.getBackground()).getBitmap().getPixel(0, 0));
	}
}
