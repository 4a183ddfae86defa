/*
 * Builds square grid cells for one symbol set shared by every row, from a tab-separated list whose
 * first field is a hex code point, or the symbol itself for "basic_symbols". MainActivity installs
 * it once the set's rows are loaded. The set name, through GetSymbolName, gives one drawable and
 * one text color for all cells. Only the text size varies, with how wide each glyph measures.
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

public class ImageAdapterSym extends BaseAdapter {
	private Context mContext;
	private ArrayAdapter<String> symbolsList;
	/**
	 * Set name used for every position; it decides how the code field is parsed and which
	 * background applies.
	 */
	private String symbols;
	private TextView textView;
	
	public ImageAdapterSym(Context c, ArrayAdapter<String> arrayAdapter, String symbols) {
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
		// No item objects are exposed; MainActivity reads rows from its own list by position
		// instead.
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
		if(!symbols.equals("basic_symbols")){
			// For example "00A9" becomes one char with value 0xA9, while a five-digit code above
			// 0xFFFF needs two chars. A non-hex field makes parseInt throw NumberFormatException.
			if(code.length()==4){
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
			textView.setTextSize(40);
			textView.setPadding(4, 4, 4, 4);
			textView.setGravity(Gravity.CENTER);
		}
		else
		{
			textView = (TextView) convertView;
		}
		
		String name_color = GetSymbolName.getEnum(symbols).getColor();
		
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
	
		// Width is measured at a fixed 40 px paint size; any other width, such as exactly 60, gets
		// the default 40.
		textPaint.getTextBounds(charac, 0, charac.length(), bounds);
		int width = bounds.width();
		
		// Example: a glyph 58 px wide gets 35, one 70 px wide gets 25, and one 30 px wide keeps
		// 40.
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
