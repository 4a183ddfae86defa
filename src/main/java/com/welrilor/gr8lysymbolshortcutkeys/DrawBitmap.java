/*
 * Draws symbol text onto bitmaps and compares bitmaps by their raw pixel bytes. The first
 * writeOnDrawable overload decodes a drawable resource, picks a text size from the bitmap width
 * and a text colour from the symbol category, and draws the text near the bottom. The other
 * overload writes onto a bitmap the caller supplies, and drawable() renders a string onto a bitmap
 * sized just to fit it. The equals overloads compare byte contents, and isPrintable asks the
 * default Paint whether it has a glyph for a string.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class DrawBitmap {

	@SuppressWarnings("deprecation")
	public BitmapDrawable writeOnDrawable(Resources c, int drawableId, String text, String symbols) {

		// The decoded resource is copied to a mutable ARGB_8888 bitmap because a Canvas can only
		// draw on a mutable bitmap.
		Bitmap bm = BitmapFactory.decodeResource(c, drawableId).copy(Bitmap.Config.ARGB_8888, true);

		// Paint used only to measure the text
		Paint paint = new Paint();
		int size = 0;

		Rect bounds = new Rect();

		// Small icons get smaller text: a bitmap 80 wide starts at 35, and one 200 wide starts at
		// 60.
		if (bm.getWidth() < 100)
			size = 35;
		else
			size = 60;

		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(size);
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = bounds.width();
		// The size is halved only once, so 60 becomes 30 even if the text is still wider than the
		// bitmap at 30.
		if (width > bm.getWidth())
			size = size / 2;

		String color = GetSymbolName.getEnum(symbols).getColor();

		// text color contrasts with the background drawable
		Paint paint2 = new Paint();
		// If the category colour name holds neither "dark" nor "light", paint2 keeps Paint's
		// default colour.
		if (color.contains("dark"))
			paint2.setColor(Color.WHITE);
		else if (color.contains("light"))
			paint2.setColor(Color.BLACK);

		paint2.setTextSize(size);
		paint2.setTextAlign(Align.CENTER);
		// draw text horizontally centered, near the bottom of the Canvas
		int y = (bm.getHeight() * 4) / 5;
		Canvas canvas = new Canvas(bm);
		canvas.drawText(text, bm.getWidth() / 2, y, paint2);

		BitmapDrawable bmd = new BitmapDrawable(c, bm);

		return bmd;
	}

	@SuppressWarnings("deprecation")
	public BitmapDrawable writeOnDrawable(Resources c, Bitmap bm, String text, int size) {

		Paint paint2 = new Paint();
		paint2.setColor(Color.BLACK);
		paint2.setTextSize(size);

		paint2.setTextAlign(Align.CENTER);
		// draw text horizontally centered on the Canvas
		int y = (bm.getHeight() * 4) / 6;
		Canvas canvas = new Canvas(bm);
		canvas.drawText(text, bm.getWidth() / 2, y, paint2);

		BitmapDrawable bmd = new BitmapDrawable(c, bm);

		return bmd;
	}

	public BitmapDrawable drawable(Resources c, String text) {

		Paint paint = new Paint();
		paint.setTextSize(20.0f);
		paint.setColor(Color.RED);
		paint.setTextAlign(Align.LEFT);
		// The baseline sits one pixel below the font's ascent so the tops of glyphs are not
		// clipped at y = 0.
		float baseline = (int) (-paint.ascent() + 1f);
		int width = (int) (paint.measureText(text) + 1f);
		int height = (int) (baseline + paint.descent() + 1f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		BitmapDrawable bmd = new BitmapDrawable(c, image);
		return bmd;
	}

	public boolean equals(Bitmap bm, Bitmap bm2) {
		// Bitmaps with different byte counts give arrays of different lengths, so Arrays.equals
		// returns false for them.
		ByteBuffer buffer = ByteBuffer.allocate(bm.getByteCount());
		ByteBuffer buffer2 = ByteBuffer.allocate(bm2.getByteCount());
		bm.copyPixelsToBuffer(buffer);
		bm2.copyPixelsToBuffer(buffer2);
		return Arrays.equals(buffer.array(), buffer2.array());
	}

	public boolean equals(ByteBuffer bmb, ByteBuffer bmb2) {
		// array() needs buffers that have an accessible backing array, such as those from
		// ByteBuffer.allocate.
		return Arrays.equals(bmb.array(), bmb2.array());
	}

	public boolean equals(byte[] bmb, byte[] bmb2) {
		return Arrays.equals(bmb, bmb2);
	}

	/**
	 * hasGlyph needs API 23, so callers must check the SDK level before calling this.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public static boolean isPrintable(String character) {

		Paint paint = new Paint();
		return paint.hasGlyph(character);

	}

}
