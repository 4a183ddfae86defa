package com.welrilor.gr8lysymbolshortcutkeys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows how to use the app; Info shows its own text the same way.
 */
public class Help extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(16, 16, 16, 16);
		text.setText(textId());
		setContentView(text);
	}

	int textId() {
		return R.string.help_text;
	}
}
