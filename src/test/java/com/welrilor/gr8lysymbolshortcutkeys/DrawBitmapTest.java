/*
 * Checks DrawBitmap under Robolectric. A symbol written onto a category drawable must show in
 * white on the dark one and in black on the light one. A drawn glyph's bitmap must widen with its
 * text while keeping its height, and equals must compare bitmaps by their content.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawBitmapTest {
	private final Resources resources = RuntimeEnvironment.getApplication().getResources();
	private final DrawBitmap draw = new DrawBitmap();

	/**
	 * Counts the pixels whose ARGB value equals the colour exactly, over the full width by height.
	 */
	private static int count(Bitmap bitmap, int color) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == color)
					count++;
		return count;
	}

	@Test
	public void theSymbolIsDrawnOnACopyInItsCategorysTextColour() {
		// The arrow drawn on the dark red drawable must come back 80 pixels wide, with some white
		// pixels and no black ones.
		Bitmap dark = draw.writeOnDrawable(resources, R.drawable.a_dark_red, "\u2192", "cyrillic").getBitmap();
		assertEquals(80, dark.getWidth());
		assertTrue(count(dark, Color.WHITE) > 0);
		assertEquals(0, count(dark, Color.BLACK));
		Bitmap light = draw.writeOnDrawable(resources, R.drawable.a_light_blue, "\u2192", "basic_latin").getBitmap();
		assertTrue(count(light, Color.BLACK) > 0);
	}

	@Test
	public void drawableFitsItsText() {
		Bitmap one = draw.drawable(resources, "W").getBitmap();
		Bitmap two = draw.drawable(resources, "WW").getBitmap();
		assertTrue(two.getWidth() > one.getWidth());
		assertEquals(one.getHeight(), two.getHeight());
		assertTrue(count(one, Color.RED) > 0);
	}

	@Test
	public void equalsTellsBitmapsApart() {
		// Two draws of the same glyph must compare equal. A different glyph must not, nor the
		// wider bitmap of a longer text.
		assertTrue(draw.equals(draw.drawable(resources, "A").getBitmap(), draw.drawable(resources, "A").getBitmap()));
		assertFalse(draw.equals(draw.drawable(resources, "A").getBitmap(), draw.drawable(resources, "B").getBitmap()));
		assertFalse(draw.equals(draw.drawable(resources, "A").getBitmap(), draw.drawable(resources, "AB").getBitmap()));
	}
}
