package com.welrilor.gr8lysymbolshortcutkeys;

/**
 * One saved favourite: the symbol's tab-joined fields and its category, which starts with a tab,
 * so that the two joined give the entry form that FavoritesActivity parses.
 */
public class Contact {
	final String fields;
	final String category;

	public Contact(String fields, String category) {
		this.fields = fields;
		this.category = category;
	}
}
