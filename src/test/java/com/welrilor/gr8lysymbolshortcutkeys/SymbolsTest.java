/*
 * Checks the symbol screens through Screens. It covers basic symbols with their Alt code and copy
 * button, a code point above 16 bits shown as one cell, and category colours. It also checks that
 * rows arrive only on the main thread, and that an All symbols load carries on correctly while the
 * user taps.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SymbolsTest extends Screens {

	@Test
	public void basicSymbolsShowTheNameAndAltCodeAndCopy() throws Exception {
		open(GetSymbolName.basic_symbols);
		assertEquals(58, grid().getCount());
		AlertDialog dialog = tap(0);
		assertEquals("EURO SIGN", shadowOf(dialog).getTitle().toString());
		assertEquals("MS Software code: Alt 0128", message(dialog));
		// The neutral button puts the tapped euro sign on the clipboard as its first item.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("\u20ac", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aSupplementaryCodePointIsOneSymbol() throws Exception {
		open(GetSymbolName.emoticons);
		String grinning = new String(Character.toChars(0x1F600));
		assertEquals(grinning, cell(0).getText().toString());
		// U+1F600 needs four UTF-8 bytes. Its bits 000 011111 011000 000000, under the prefixes
		// 11110, 10, 10 and 10, give F0 9F 98 80.
		assertTrue(message(tap(0)).contains("Unicode: U+1F600\nUTF-8:  F0 9F 98 80"));
	}

	@Test
	public void cellsTakeTheirCategoryColour() throws Exception {
		open(GetSymbolName.arrows);
		// Arrows cells use white text on one background and emoticons cells black text on another,
		// each background read from the first pixel of the cell's bitmap.
		assertCell(cell(0), Color.WHITE, 0xFFE65100);
		open(GetSymbolName.emoticons);
		assertCell(cell(0), Color.BLACK, 0xFFE1BEE7);
	}

	private static void assertCell(TextView cell, int text, int background) {
		assertEquals(text, cell.getCurrentTextColor());
		assertEquals(background, ((BitmapDrawable) cell.getBackground()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void rowsReachTheGridOnTheMainThreadOnly() throws Exception {
		// commit writes the tick at once, so All symbols loads the arrows alone and shows the same
		// 8 rows as the arrows block. With the background work done but the main looper not yet
		// run, each adapter is still empty.
		activity.getSharedPreferences("all_symbols", Context.MODE_PRIVATE).edit().putBoolean("arrows", true).commit();
		for (GetSymbolName entry : new GetSymbolName[] { GetSymbolName.arrows, GetSymbolName.all_symbols }) {
			((ListView) activity.findViewById(R.id.index)).performItemClick(null, entry.ordinal(), 0);
			background.submit(() -> { }).get(20, TimeUnit.SECONDS);
			assertEquals(0, grid().getAdapter().getCount());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(8, grid().getCount());
		}
	}

	@Test
	public void aBasicSymbolInABlockScreenIsItsOwnCharacter() throws Exception {
		SymbolsActivity basic = new SymbolsActivity();
		// A block screen given basic_symbols and no reference pixels treats the euro sign as a
		// code point, so 0x20AC appears as 8364 in the HTML entity.
		basic.setBuffers("basic_symbols", null, null);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, basic).commitNow();
		settle();
		AlertDialog dialog = tap(0);
		assertEquals("EURO SIGN", shadowOf(dialog).getTitle().toString());
		assertTrue(message(dialog).startsWith("MS Office Code: 20AC Alt x\nHTML Code: &#8364;\nUnicode: U+20AC"));
	}

	@Test
	public void aTapWhileAllSymbolsLoadLeavesTheNextCategoryAsItIs() throws Exception {
		SharedPreferences ticked = activity.getSharedPreferences("all_symbols", Context.MODE_PRIVATE);
		ticked.edit().putBoolean("arrows", true).putBoolean("emoticons", true).commit();
		CountDownLatch tapped = new CountDownLatch(1);
		// Holds the load at the emoticons file until the test has tapped an arrow.
		SharedPreferences held = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SharedPreferences.class }, (proxy, method, args) -> {
					if (args != null && "emoticons".equals(args[0]))
						tapped.await(20, TimeUnit.SECONDS);
					return method.invoke(ticked, args);
				});
		AllSymbolsActivity all = new AllSymbolsActivity();
		all.setBuffers(null, null, held);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, all).commitNow();
		// Idles the main looper in 10 ms steps, for at most 20 seconds, until the arrows' 8 rows
		// are shown.
		for (int wait = 0; wait < 2000 && grid().getCount() < 8; wait++)
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
		tap(2);
		tapped.countDown();
		settle();
		// After the tap, the emoticons still follow the arrows at cell 8.
		assertEquals(new String(Character.toChars(0x1F600)), cell(8).getText().toString());
	}
}
