/*
 * Turns each row of a tab-separated symbol list into a square grid cell showing one character,
 * with a parallel list giving each row's symbol set. The first field is read as a hex code point,
 * except in the "basic_symbols" set, where the first character of that field is shown as is. The
 * set name, through GetSymbolName, gives a drawable name. That name sets the cell background, and
 * whether it contains "dark" or "light" sets white or black text. The text size drops when the
 * glyph measures wide.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.StringTokenizer;

public class ImageAdapterAllSym extends BaseAdapter {
	private Context mContext;
	private ArrayAdapter<String> symbolsList;
	/**
	 * Read at the same position as symbolsList, so both lists must share one order and this one
	 * must have at least as many rows.
	 */
	private ArrayAdapter<String> symbols;
	private TextView textView;
	
	public ImageAdapterAllSym(Context c, ArrayAdapter<String> arrayAdapter, ArrayAdapter<String> symbols) {
		mContext = c;
		symbolsList = arrayAdapter;
		this.symbols = symbols;
	}

	@Override
	public int getCount() {
		return symbolsList.getCount();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		StringTokenizer st=new StringTokenizer(symbolsList.getItem(position),"\t");
		String code = st.nextElement().toString();

		char[] texts;
		if(!symbols.getItem(position).equals("basic_symbols")){
			if(code.length()==4){
				// Four hex digits fit in one char. Longer codes such as 1F600 exceed 0xFFFF and go
				// through String's code point constructor, which yields a two-char surrogate pair.
				int codePoint = Integer.parseInt(code, 16);
				texts = new char[] { (char) codePoint };
			}else{
				int codePoint = Integer.parseInt(code, 16);
			    texts = new String(new int[]{codePoint},0,1).toCharArray();
			}
		}else{
			texts = new char[] { code.charAt(0) };
		}
		
		String charac = String.valueOf(texts);
        
		if (convertView == null)
		{  // if it's not recycled, initialize some attributes

			float tdpValue = 60;
			float pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tdpValue, Resources.getSystem().getDisplayMetrics());
			textView = new TextView(mContext);
			textView.setLayoutParams(new AbsListView.LayoutParams((int) pixelValue, (int) pixelValue));
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(40);
			textView.setPadding(4, 4, 4, 4);
		}
		else
		{
			textView = (TextView) convertView;
		}
		
		String name_color = GetSymbolName.getEnum(symbols.getItem(position)).getColor();
		
		// A name with neither word leaves whatever text color a recycled cell already had.
		if(name_color.contains("dark"))
			textView.setTextColor(Color.WHITE);
		else if(name_color.contains("light"))
			textView.setTextColor(Color.BLACK);
				
		int drawableResourceId = mContext.getResources().getIdentifier(name_color, "drawable", mContext.getPackageName());
		
		textView.setBackgroundResource(drawableResourceId);
		
		Paint textPaint= new Paint();
		Rect bounds = new Rect();
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextSize(40);
	
		textPaint.getTextBounds(charac, 0, charac.length(), bounds);
		int width = bounds.width();
		
		// Any other width, such as exactly 60, gets the default 40, so a recycled view does not
		// keep an earlier shrunk size.
		if(width>55 && width<60)
			textView.setTextSize(35);
		else if(width>60)
			textView.setTextSize(25);
		else
			textView.setTextSize(40);
		
		textView.setText(charac);
		
		return textView;
	}
	

}
