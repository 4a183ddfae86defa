package com.welrilor.gr8lysymbolshortcutkeys;

/**
 * Names the app and its version.
 */
public class Info extends Help {
	@Override
	int textId() {
		return R.string.info_text;
	}
}
