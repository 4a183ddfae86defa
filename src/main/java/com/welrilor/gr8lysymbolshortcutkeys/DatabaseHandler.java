package com.welrilor.gr8lysymbolshortcutkeys;

import android.content.Context;

import com.welrilor.gr8lysymbolshortcutkeys.welrilor.GDatabaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The favourites store: one table in the database file "favorites", a row per saved symbol.
 */
public class DatabaseHandler extends GDatabaseHandler {
	private static final String TABLE = "contacts";

	public DatabaseHandler(Context context) {
		super(context, "favorites", TABLE, row("ID", "id", "Item1", "fields", "Item2", "category"));
	}

	/** A JSON object of the given keys and values, in turn. */
	private static JSONObject row(String... keysAndValues) {
		Map<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		return new JSONObject(row);
	}

	public void addContact(Contact contact) {
		addData(row("fields", contact.fields, "category", contact.category));
	}

	/**
	 * Adds every saved entry, oldest first, to FavoritesActivity.ArrayofName as its two strings
	 * joined.
	 */
	public void getAllContacts() {
		JSONArray rows = getAllItem("ORDER BY rowid");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			FavoritesActivity.ArrayofName.add(row.optString("fields") + row.optString("category"));
		}
	}

	public void deleteContact(Contact contact) {
		getWritableDatabase().delete(TABLE, "fields = ? AND category = ?",
				new String[] { contact.fields, contact.category });
	}

	public void deleteGroup(Contact contact) {
		deleteGroup("category", contact.category);
	}
}
