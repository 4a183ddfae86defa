/*
 * Builds square grid cells for saved rows, where each row carries its own symbol set instead of
 * relying on a parallel list. Rows ending in "basic_symbols" show their first character. Other
 * rows are split on tabs, show the first field and take the seventh field as the set name. The set
 * name picks, through GetSymbolName, a drawable for the background and a white or black text
 * color, and wide glyphs get a smaller text size.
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

public class ImageAdapterFav extends BaseAdapter {
	private Context mContext;
	private ArrayAdapter<String> symbolsList;
	/**
	 * Reassigned on every getView call, so it only holds the view last returned.
	 */
	private TextView textView;
	
	public ImageAdapterFav(Context c, ArrayAdapter<String> arrayAdapter) {
		mContext = c;
		symbolsList = arrayAdapter;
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
		String charac = "";
		String symbolsType = "";
		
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
		
        if(symbolsList.getItem(position).endsWith("basic_symbols")){
    	   // Only the first char is taken; nothing else in such a row is parsed.
    	   charac = symbolsList.getItem(position).substring(0, 1);
    	   symbolsType = "basic_symbols";
        }
        else {
	        StringTokenizer st=new StringTokenizer(symbolsList.getItem(position),"\t");
			charac = st.nextElement().toString();
			// Fields two to six are skipped. A row with fewer than seven tab-separated fields
			// makes nextElement throw NoSuchElementException.
			st.nextElement();
			st.nextElement();
			st.nextElement();
			st.nextElement();
			st.nextElement();
			symbolsType = st.nextElement().toString();
        }
        
		String name_color = GetSymbolName.getEnum(symbolsType).getColor();
		
		if(name_color.contains("dark"))
			textView.setTextColor(Color.WHITE);
		else if(name_color.contains("light"))
			textView.setTextColor(Color.BLACK);
				
		// getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
		// then clears the background.
		int drawableResourceId = mContext.getResources().getIdentifier(name_color, "drawable", mContext.getPackageName());
		
		textView.setBackgroundResource(drawableResourceId);
		
		Paint textPaint= new Paint();
		Rect bounds = new Rect();
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextSize(40);
	
		textPaint.getTextBounds(charac, 0, charac.length(), bounds);
		int width = bounds.width();
		
		// Any other width, such as exactly 60, gets the default 40, as a recycled view may be shrunk.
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
