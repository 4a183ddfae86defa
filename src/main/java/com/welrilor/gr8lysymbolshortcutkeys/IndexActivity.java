package com.welrilor.gr8lysymbolshortcutkeys;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: the category index beside the shown category, the text editor box above them, and
 * the options menu.
 */
public class IndexActivity extends AppCompatActivity {
	/** While true, a tap on a symbol inserts it into textEditorBox instead of showing its codes. */
	static boolean textEditor;
	static EditText textEditorBox;
	/** While true, categories opened afterwards keep the rows that render blank or missing. */
	static boolean showAll;
	/** Reference pixels of a glyph that renders blank and of one that the fonts lack. */
	private byte[] buffer1;
	private byte[] buffer2;
	/** The categories that All symbols loads, kept as keys. */
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		textEditorBox = findViewById(R.id.textEditorBox);
		textEditorBox.setVisibility(textEditor ? View.VISIBLE : View.GONE);
		prefs = getSharedPreferences("all_symbols", MODE_PRIVATE);
		buffer1 = pixels("\u200B");
		buffer2 = pixels("\uE000");

		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (GetSymbolName entry : GetSymbolName.values()) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("color", getResources().getIdentifier(entry.getColor(), "drawable", getPackageName()));
			row.put("name", label(entry.getName()));
			rows.add(row);
		}
		ListView index = findViewById(R.id.index);
		index.setAdapter(new WelrilorListAtapter(this, rows, R.layout.index_row, new String[] { "color", "name" },
				new int[] { R.id.index_color, R.id.index_name }));
		index.setOnItemClickListener((parent, view, position, id) -> open(GetSymbolName.values()[position].getName()));
	}

	/** The pixels of a glyph drawn the way the fragments draw each row. */
	private byte[] pixels(String glyph) {
		ByteBuffer buffer = ByteBuffer.allocate(10000);
		new DrawBitmap().drawable(getResources(), glyph).getBitmap().copyPixelsToBuffer(buffer);
		return buffer.array();
	}

	private static String label(String name) {
		return name.replace("_", " ");
	}

	/** Shows the category's fragment in place of the one before. */
	private void open(String name) {
		Fragment fragment;
		switch (name) {
		case "favorites":
			fragment = new FavoritesActivity();
			// Hands the menu items to FavoritesActivity.onOptionsItemSelected.
			fragment.setHasOptionsMenu(true);
			break;
		case "all_symbols":
			AllSymbolsActivity all = new AllSymbolsActivity();
			all.setBuffers(buffer1, buffer2, prefs);
			fragment = all;
			break;
		case "basic_symbols":
			MainActivity basic = new MainActivity();
			basic.setBuffers(name, buffer1, buffer2);
			fragment = basic;
			break;
		default:
			SymbolsActivity block = new SymbolsActivity();
			block.setBuffers(name, buffer1, buffer2);
			fragment = block;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.index, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.text_editor).setChecked(textEditor);
		menu.findItem(R.id.show_all).setChecked(showAll);
		menu.setGroupVisible(R.id.favorites_group,
				getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoritesActivity);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.text_editor:
			textEditor = !item.isChecked();
			item.setChecked(textEditor);
			textEditorBox.setVisibility(textEditor ? View.VISIBLE : View.GONE);
			return true;
		case R.id.show_all:
			showAll = !item.isChecked();
			item.setChecked(showAll);
			return true;
		case R.id.categories_menu:
			chooseCategories();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Lets the user tick the categories that All symbols loads. */
	private void chooseCategories() {
		final List<String> names = new ArrayList<String>();
		List<String> labels = new ArrayList<String>();
		for (GetSymbolName entry : GetSymbolName.values()) {
			if (!entry.getName().equals("favorites") && !entry.getName().equals("all_symbols")) {
				names.add(entry.getName());
				labels.add(label(entry.getName()));
			}
		}
		boolean[] checked = new boolean[names.size()];
		for (int i = 0; i < checked.length; i++)
			checked[i] = prefs.contains(names.get(i));
		new AlertDialog.Builder(this).setTitle(R.string.categories)
				.setMultiChoiceItems(labels.toArray(new String[0]), checked, (dialog, which, isChecked) -> {
					if (isChecked)
						prefs.edit().putBoolean(names.get(which), true).apply();
					else
						prefs.edit().remove(names.get(which)).apply();
				}).setPositiveButton("Done", null).show();
	}
}
