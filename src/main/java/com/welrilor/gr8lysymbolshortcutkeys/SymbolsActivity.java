/*
 * A Fragment that shows one set of symbols in a grid. The set is read from a raw resource named by
 * `symbols`, so setBuffers must run before the view is created. ProgressTask reads the resource
 * off the UI thread and drops any symbol whose rendered pixels equal buffer1 or buffer2. Each kept
 * line is handed to onProgressUpdate, which appends it to symbolsList behind adapter1 and
 * ImageAdapterSym. Tapping a cell either inserts the symbol into IndexActivity's editor or shows a
 * dialog with its codes, recording the entry in the static ArrayofName and the database.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SymbolsActivity extends Fragment {

	private GridView gridview;
	private ImageAdapterSym imageAdapter;
	/**
	 * Raw tab-separated lines from the resource file; the grid reads them through adapter1, and
	 * item clicks index into them by grid position.
	 */
	private ArrayList<String> symbolsList = new ArrayList<String>();
	private String symbols;
	/**
	 * Reference pixel arrays; a rendered symbol whose bytes equal either one is left out of the
	 * grid unless showAll is set.
	 */
	private byte[] buffer1;
	private byte[] buffer2;
	/**
	 * Last tapped symbol; the Copy button reads this field when it is clicked rather than
	 * capturing it.
	 */
	private String sym = null;
	private DatabaseHandler db;
	/**
	 * Static, so it is shared by every instance; holds the tab-joined entries recorded this
	 * session, used to avoid inserting the same entry into the database twice.
	 */
	static ArrayList<String> ArrayofName = new ArrayList<String>();
	private ArrayAdapter<String> adapter1;
	private ProgressDialog progress;
	private View rootViewSym;

	public void setBuffers(String symbols, byte[] buffer1, byte[] buffer2) {
		this.symbols = symbols;
		this.buffer1 = buffer1;
		this.buffer2 = buffer2;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Retaining the instance keeps rootViewSym alive across recreation, so the else branch
		// below reuses the built grid instead of reloading it.
		setRetainInstance(true);
		if (this.rootViewSym == null) {
			this.rootViewSym = inflater.inflate(R.layout.fragment_symbols,
					container, false);

			// Starting a fresh grid resets duplicate detection, so a symbol tapped again after a
			// rebuild is stored again.
			if (!(ArrayofName == null) && !ArrayofName.isEmpty()) {
				ArrayofName.clear();
			}

			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading Symbols");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setCanceledOnTouchOutside(false);
			progress.setCancelable(true);

			gridview = this.rootViewSym.findViewById(R.id.gridview1);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					StringTokenizer toks = new StringTokenizer(
							symbolsList.get(position), "\t");
					char[] chars = null;

					// Prefixing "U+" makes every branch below see codes like "U+00E9"; the checks
					// use length 6 to mean four hex digits.
					String unicode = "U+" + toks.nextElement().toString();

					// In basic_symbols the first field is the character itself, followed by its Alt
					// code and its name. A four-digit code fits in one char; longer codes such as
					// 1F600 need the int code point constructor, which yields a surrogate pair.
					if (symbols.equals("basic_symbols")) {
						chars = new char[] { unicode.charAt(2) };
						// Reformats the character as four hex digits, e.g. 'é' gives "U+00E9", so
						// the dialog shows a code even though the file stores the character.
						unicode = String.format("U+%04X", (int) chars[0]);
						toks.nextElement();
					} else if (unicode.length() == 6) {

						// Four hex digits fit in one char, e.g. "U+00E9" parses to 0xE9.
						String uni = unicode.replace("U+", "");
						int code = Integer.parseInt(uni, 16);

						chars = new char[] { (char) code };
					} else {

						String uni = unicode.replace("U+", "");
						int[] codepoints = new int[] { Integer
								.parseInt(uni, 16) };
						String str = new String(codepoints, 0,
								codepoints.length);
						chars = str.toCharArray();
					}

					sym = String.valueOf(chars);
					if (IndexActivity.textEditor) {

						// Negative selection values are clamped to 0, and min/max orders a
						// backwards selection, so a selection from 5 to 2 replaces the range 2..5.
						int start = Math.max(
								IndexActivity.textEditorBox
										.getSelectionStart(), 0);
						int end = Math.max(IndexActivity.textEditorBox
								.getSelectionEnd(), 0);
						IndexActivity.textEditorBox.getText().replace(
								Math.min(start, end), Math.max(start, end),
								sym, 0, sym.length());

					} else {

						// For basic_symbols the Alt code was already consumed above, so this token
						// is the name in both formats.
						String title = toks.nextElement().toString();

						// Strip the surrounding markup so only the HTML entity remains
						String html = Html.toHtml(new SpannedString(sym))
								.replaceAll(".>|<.", "").replace("dir=\"rtl", "")
								.replace("dir=\"ltr", "").replaceAll(" ", "");
						String utf8 = null;
						String utf16 = null;
						try {
							// Percent signs become spaces, so "é" shows as " C3 A9" in UTF-8 and
							// " 00 E9" in UTF-16.
							utf8 = URLEncoder.encode(sym, "utf-8").replace("%",
									" ");
							utf16 = URLEncoder.encode(sym, "utf-16be").replace(
									"%", " ");
						} catch (UnsupportedEncodingException e2) {
							e2.printStackTrace();
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle(title);

						builder.setMessage("MS Office Code: "
								+ unicode.replace("U+", "") + " Alt x\nHTML Code: "
								+ html + "Unicode: " + unicode + "\nUTF-8: "
								+ utf8 + "\nUTF-16: " + utf16);

						// The icon is the drawable whose resource name is this set's colour
						// string, with the symbol drawn onto it.
						String color = GetSymbolName.getEnum(symbols).getColor();
						builder.setIcon(new DrawBitmap().writeOnDrawable(
								getResources(), getResources().getIdentifier(
										color, "drawable",
										getActivity().getPackageName()), sym,
										symbols));

						builder.setPositiveButton("Done",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
									}
								});
						builder.setNeutralButton("Copy",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("deprecation")
									@SuppressLint("NewApi")
									public void onClick(DialogInterface dialog,int which) {

										// Before Honeycomb only the text ClipboardManager exists;
										// later versions take a ClipData.
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
											android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											clipboard.setText(sym);
										} else {
											android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											android.content.ClipData clip = android.content.ClipData
													.newPlainText("Acme Symbol",
															sym);
											clipboard.setPrimaryClip(clip);
										}
										Toast.makeText(getActivity(),
												"Copied to clipboard",
												Toast.LENGTH_SHORT).show();
									}
								});

						// Stays true unless an identical seven-field entry is already recorded.
						boolean condition = true;

						builder.show();

						if (ArrayofName.isEmpty()) {
							// The list keeps all seven tab fields, while the Contact gets the
							// first six as its first argument and a tab plus the set name as its
							// second.
							ArrayofName.add(sym + "\t" + unicode + "\t" + html
									+ "\t" + utf8 + "\t" + utf16 + "\t"
									+ title + "\t" + symbols);
							db.addContact(new Contact(sym + "\t" + unicode
									+ "\t" + html + "\t" + utf8 + "\t" + utf16
									+ "\t" + title, "\t" + symbols));
						} else {

							// Scans every entry without stopping early; one match is enough to
							// skip both the list add and the database insert.
							for (int i = 0; i < ArrayofName.size(); i++) {
								if (ArrayofName.get(i).equals(
										sym + "\t" + unicode + "\t" + html
												+ "\t" + utf8 + "\t" + utf16
												+ "\t" + title
												+ "\t" + symbols)) {

									condition = false;
								}

							}
							if (condition) {
								ArrayofName.add(sym + "\t" + unicode + "\t"
										+ html + "\t" + utf8 + "\t" + utf16
										+ "\t" + title + "\t" + symbols);
								db.addContact(new Contact(sym + "\t" + unicode
										+ "\t" + html + "\t" + utf8 + "\t"
										+ utf16 + "\t" + title, "\t" + symbols));
								db.close();
							}
						}

					}

				}

			});

			// adapter1 wraps symbolsList directly, so rows appended later by the task are seen by
			// ImageAdapterSym without rebuilding it.
			adapter1 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, symbolsList);

			imageAdapter = new ImageAdapterSym(getActivity(), adapter1, symbols);

			gridview.setAdapter(imageAdapter);
			// Started only after the adapter is attached, because onProgressUpdate notifies
			// imageAdapter.
			new ProgressTask().execute();
		} else {

			// A view can have only one parent, so the cached root must be detached before it is
			// returned to a new container.
			if (this.rootViewSym.getParent() != null)
				((ViewGroup) this.rootViewSym.getParent())
						.removeView(this.rootViewSym);
		}
		return this.rootViewSym;
	}

	private class ProgressTask extends AsyncTask<String, String, String> {

		public ProgressTask() {
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			// The result of getAllContacts is discarded; this field is the handler later used by
			// item clicks.
			db = new DatabaseHandler(getActivity());
			db.getAllContacts();
			db.close();

			// Loading only into an empty list keeps a second run from duplicating rows.
			if (symbolsList.isEmpty()) {
				try {
					InputStream is = getResources().openRawResource(
									getResources().getIdentifier(symbols,"raw", getActivity().getPackageName()));
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					String line;
					try {
						while ((line = reader.readLine()) != null) {
							// Blank lines are skipped before tokenizing, since they have no first
							// token.
							if (line.equals(""))
								continue;

							char[] chars = null;
							StringTokenizer toks = new StringTokenizer(line,"\t");

							String unicode = toks.nextElement().toString();
							if (symbols.equals("basic_symbols")) {
								chars = new char[] { unicode.charAt(0) };
							} else {

								// Here the first token is a hex code: four digits become one char,
								// e.g. "00E9"; longer codes such as "1F600" become a surrogate
								// pair.
								if (unicode.length() == 4) {

									int code = Integer.parseInt(unicode, 16);
									chars = new char[] { (char) code };
								} else {
									int[] codepoints = new int[] { Integer.parseInt(unicode, 16) };
									String str = new String(codepoints, 0, codepoints.length);
									chars = str.toCharArray();
								}

							}

							byte[] byteArrayRep = null;
							if(!IndexActivity.showAll) {
								BitmapDrawable drawable = new DrawBitmap().drawable(getResources(), String.valueOf(chars));
								// The bitmap's pixels are copied into a fixed 10000-byte array so
								// they can be compared byte for byte with the reference buffers.
								ByteBuffer buffer = ByteBuffer.allocate(10000);
								drawable.getBitmap().copyPixelsToBuffer(buffer);
								byteArrayRep = buffer.array();
							}

							// Skip symbols whose rendered pixels match either reference buffer
							if (!line.equals("") && (IndexActivity.showAll
									|| Character.isWhitespace(chars[0])
									|| (byteArrayRep != null
									&& !Arrays.equals(byteArrayRep, buffer1) &&
									!Arrays.equals(byteArrayRep, buffer2)))) {

								// Empty lines are never added. Whitespace symbols are always kept,
								// since they render blank. With showAll every line is kept. The row
								// reaches the grid's list in onProgressUpdate, on the UI thread.
								publishProgress(line);
							}

						}
					} catch (Exception e2) {
						// Any exception inside the loop ends reading; rows already published stay
						// in the grid.
						e2.printStackTrace();
					}

					try {
						reader.close();
					} catch (IOException e4) {
						e4.printStackTrace();
					}

				} catch (Exception e5) {
					e5.printStackTrace();
				}

			}

			return null;
		}

		/**
		 * Runs on the UI thread, so symbolsList is only changed there while the adapter reads it.
		 */
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			symbolsList.add(progress[0]);
			imageAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(String result) {
			if (!isCancelled()) {
				imageAdapter.notifyDataSetChanged();

				// A second adapter over the same adapter1 is built only to read its count; fewer
				// than one leads to the font-pack message.
				ImageAdapterSym imagetest = new ImageAdapterSym(null, adapter1, null);

				if (imagetest.getCount() < 1) {
					Toast.makeText(
							getActivity(),
							"Your phone does not have the font pack installed for these symbols",
							Toast.LENGTH_LONG).show();
				}
			}

			// Dismissed whether or not the task was cancelled.
			progress.dismiss();

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismisses the loading dialog whenever the fragment stops.
		progress.dismiss();
	}
}
