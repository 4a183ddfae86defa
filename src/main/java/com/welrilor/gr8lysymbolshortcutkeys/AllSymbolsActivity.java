/*
 * Fills a grid with symbols read from the raw resource files of the categories the user selected.
 * A tapped symbol is either inserted into the shared text editor or shown in a dialog with its
 * codes and a copy button. onCreateView inflates the view once, sets up the progress dialog and
 * adapters, and starts ProgressTask, which reads files in the background and hands lines to the
 * grid lists on the UI thread. The task reads the preferences and reference bitmaps given to
 * setBuffers, so that call has to come first for any category to load. Each symbol shown in detail
 * is also recorded in ArrayofName and through db.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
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

public class AllSymbolsActivity extends Fragment implements View.OnClickListener {

	private GridView gridview;

	/**
	 * Category name of the most recently tapped symbol, used by the dialog and by the saved
	 * record.
	 */
	private String fileName;

	private ProgressDialog progress;

	/**
	 * Pixel bytes of reference bitmaps: a drawn symbol whose bytes equal either one is left out of
	 * the grid unless IndexActivity.showAll is set.
	 */
	private byte[] buffer1;
	private byte[] buffer2;
	private SharedPreferences keyValues;
	private DatabaseHandler db;
	/**
	 * Static, so it is shared by every instance. It holds tab-joined records with the category
	 * last, and is used to avoid writing the same record to db twice.
	 */
	static ArrayList<String> ArrayofName = new ArrayList<String>();

	private ImageAdapterAllSym imageAdapter;

	/**
	 * Parallel lists: symbolsList holds raw file lines and symbols holds the category name at the
	 * same index, and the click handler reads both by grid position.
	 */
	private ArrayList<String> symbolsList = new ArrayList<String>();
	private ArrayList<String> symbols = new ArrayList<String>();
	private View rootViewSym;

	/**
	 * Fields from the last tapped symbol. The Copy button reads sym when it is pressed, not when
	 * the dialog was built.
	 */
	private String sym = null;
	private String uni = null;
	private String htm = null;
	private String utf8 = null;
	private String utf16 = null;
	private String name = null;
	private String code = null;

	public void setBuffers(byte[] buff1, byte[] buff2,
			SharedPreferences preferences) {
		buffer1 = buff1;
		buffer2 = buff2;
		keyValues = preferences;
	}

	@SuppressLint("UseSparseArrays")
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		// Retaining the instance keeps rootViewSym and the lists across configuration changes, so
		// the else branch below reattaches the old view instead of loading again.
		setRetainInstance(true);

		if (rootViewSym == null) {

			rootViewSym = layoutInflater.inflate(R.layout.fragment_symbols,
					viewGroup, false);

			// Records from any earlier view are dropped, so duplicate checks start fresh for this
			// load.
			if (ArrayofName != null) {
				if (!ArrayofName.isEmpty()) {
					ArrayofName.clear();
				}
			}

			rootViewSym.setFocusableInTouchMode(true);
			rootViewSym.requestFocus();

			// Set up the Progress Dialog
			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading all Symbols");
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The maximum is the count of every enum entry, menu titles included, matching the
			// counter that doInBackground raises once per entry.
			progress.setMax(GetSymbolName.size());
			progress.setCanceledOnTouchOutside(false);
			progress.setCancelable(true);

			gridview = rootViewSym.findViewById(R.id.gridview1);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						final int position, long id) {

					// In text editor mode a tap inserts the symbol; otherwise it opens the details
					// dialog.
					if (IndexActivity.textEditor) {
						StringTokenizer st = new StringTokenizer(
								symbolsList.get(position), "\t");
						// Lines in basic_symbols start with the symbol itself, while other
						// categories start with a hex code point.
						if (symbols.get(position).equals("basic_symbols")) {
							sym = st.nextElement().toString();
						} else {

							String uniCode = "U+" + st.nextElement().toString();
							char[] chars = {};
							// "U+" plus four hex digits is 6 long and fits one char. "U+1F600" is
							// 7 long and is turned into a surrogate pair through String(int[],
							// ...).
							if (uniCode.length() == 6) {
								char codePoint = (char) Integer.parseInt(
										uniCode.replace("U+", ""), 16);
								chars = new char[] { codePoint };

							} else {
								int codePoint = Integer.parseInt(
										uniCode.replace("U+", ""), 16);
								chars = new String(new int[] { codePoint }, 0,
										1).toCharArray();
							}
							sym = String.valueOf(chars);
						}
						// A selection index can be -1 when there is no cursor, so both ends are
						// clamped to 0. min/max also orders a backwards selection; when x equals y
						// the symbol is inserted at the cursor.
						int x = Math.max(0, IndexActivity.textEditorBox
								.getSelectionStart());
						int y = Math.max(0, IndexActivity.textEditorBox
								.getSelectionEnd());
						IndexActivity.textEditorBox.getText().replace(
								Math.min(x, y), Math.max(x, y), sym, 0,
								sym.length());

					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						boolean en = true;
						fileName = symbols.get(position);
						StringBuilder sb = new StringBuilder(fileName);
						// Title-cases the first letter; with the underscore replace below, a name
						// like arrows_misc shows as "Arrows misc".
						sb.setCharAt(0, Character.toTitleCase(sb.charAt(0)));

						if (symbols.get(position).equals("basic_symbols")) {
							StringTokenizer st = new StringTokenizer(
									symbolsList.get(position), "\t");
							// Fields of a basic line, in tab order: symbol, Alt code, name.
							sym = st.nextElement().toString();
							code = st.nextElement().toString();
							name = st.nextElement().toString();

							alert.setTitle(name);
							alert.setMessage("Category: "
									+ sb.toString().replace("_", " ")
									+ "\nMS Software code: Alt " + code);
							alert.setIcon(new DrawBitmap().writeOnDrawable(
									getResources(), R.drawable.a_light_red,
									sym, fileName));
						} else {

							StringTokenizer st = new StringTokenizer(
									symbolsList.get(position), "\t");
							uni = "U+" + st.nextElement().toString();
							char[] chars = {};
							if (uni.length() == 6) {
								char codePoint = (char) Integer.parseInt(
										uni.replace("U+", ""), 16);
								chars = new char[] { codePoint };
							} else {
								int codePoint = Integer.parseInt(
										uni.replace("U+", ""), 16);
								chars = new String(new int[] { codePoint }, 0,
										1).toCharArray();
							}
							sym = String.valueOf(chars);
							name = st.nextElement().toString();

							SpannedString span = new SpannedString(sym);
							// Html.toHtml writes characters above ASCII as numeric entities inside
							// paragraph markup. The regex and replaces cut away markup pieces,
							// direction attributes and spaces so the message shows the entity
							// text.
							htm = Html.toHtml(span).replaceAll(".>|<.", "")
									.replace("dir=\"rtl", "")
									.replace("dir=\"ltr", "")
									.replaceAll(" ", "");

							try {
								// URLEncoder percent-encodes each byte, and swapping % for a space
								// lists the bytes as hex. For example, é gives " C3 A9" in UTF-8
								// and " 00 E9" in UTF-16BE.
								utf8 = URLEncoder.encode(sym, "utf-8").replace(
										"%", " ");
								utf16 = URLEncoder.encode(sym, "utf-16be")
										.replace("%", " ");
							} catch (UnsupportedEncodingException e1) {
								// If an encoding is unsupported, utf8 or utf16 keeps its value
								// from the previous tap, or null.
								e1.printStackTrace();
							}

							alert.setTitle(name);
							alert.setMessage("Category: "
									+ sb.toString().replace("_", " ")
									+ "\nMS Office Code: "
									+ uni.replace("U+", "") + " Alt x"
									+ "\nHTML Code: " + htm + "Unicode: " + uni
									+ "\nUTF-8: " + utf8 + "\nUTF-16: " + utf16);

							String value;
							// The category's colour is a drawable name, resolved to a resource id
							// by name with getIdentifier.
							value = GetSymbolName.getEnum(fileName).getColor();
							alert.setIcon(new DrawBitmap().writeOnDrawable(
									getResources(),
									getResources().getIdentifier(value,
											"drawable",
											getActivity().getPackageName()),
									sym, fileName));
						}

						alert.setPositiveButton("Done",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();

									}
								});

						alert.setNegativeButton("Copy",
								new DialogInterface.OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Before Honeycomb only the text ClipboardManager exists;
										// later versions take a ClipData.
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
											ClipboardManager clipboard = (ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											clipboard.setText(sym);
										} else {
											android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											ClipData clip = ClipData
													.newPlainText("Welrilor Symbol",
															sym);
											clipboard.setPrimaryClip(clip);
										}
										Toast.makeText(getActivity(),
												"Copied to clipboard",
												Toast.LENGTH_SHORT).show();

									}
								});
						alert.show();

						// The record is tab-joined with the category last. Contact receives the
						// record without the category, plus the category with a leading tab.
						if (ArrayofName.isEmpty()) {
							if (fileName.equals("basic_symbols")) {
								ArrayofName.add(sym + "\t" + code + "\t"
										+ name + "\t" + fileName);
								Contact contact = new Contact(sym + "\t" + code
										+ "\t" + name, "\t" + fileName);
								db.addContact(contact);
							} else {
								ArrayofName.add(sym + "\t" + uni + "\t" + htm
										+ "\t" + utf8 + "\t" + utf16 + "\t"
										+ name + "\t" + fileName);
								Contact contact = new Contact(sym + "\t" + uni
										+ "\t" + htm + "\t" + utf8 + "\t"
										+ utf16 + "\t" + name, "\t" + fileName);
								db.addContact(contact);
							}
						} else {
							if (fileName.equals("basic_symbols")) {
								// Every entry is compared; a match clears en so the same record is
								// neither listed nor written again.
								for (int i = 0; i < ArrayofName.size(); i++) {
									if (ArrayofName.get(i).equals(
											sym + "\t" + code + "\t" + name
													+ "\t" + fileName)) {
										en = false;
									}
								}
								if (en) {
									ArrayofName.add(sym + "\t" + code + "\t"
											+ name + "\t" + fileName);
									Contact contact = new Contact(sym + "\t"
											+ code + "\t" + name, "\t"
											+ fileName);
									db.addContact(contact);
									db.close();
								}
							} else {
								for (int i = 0; i < ArrayofName.size(); i++) {
									if (ArrayofName.get(i).equals(
											sym + "\t" + uni + "\t" + htm
													+ "\t" + utf8 + "\t"
													+ utf16 + "\t" + name
													+ "\t" + fileName)) {
										en = false;
									}
								}
								if (en) {
									ArrayofName.add(sym + "\t" + uni + "\t"
											+ htm + "\t" + utf8 + "\t" + utf16
											+ "\t" + name + "\t" + fileName);
									Contact contact = new Contact(sym + "\t"
											+ uni + "\t" + htm + "\t" + utf8
											+ "\t" + utf16 + "\t" + name, "\t"
											+ fileName);
									db.addContact(contact);
									db.close();
								}
							}
						}

					}
				}
			});

			// Adapters for the GridView, filled by the background loading task
			ArrayAdapter<String> data = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, symbolsList);
			ArrayAdapter<String> symbolName = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_list_item_1, symbols);

			imageAdapter = new ImageAdapterAllSym(getActivity(), data,
					symbolName);
			gridview.setAdapter(imageAdapter);

			// Loading runs only on the first inflation; later calls reuse the retained view and
			// lists.
			new ProgressTask().execute();

		} else {
			// A retained view can still be attached to its old parent and must be detached before
			// it is returned, or adding it fails.
			if (rootViewSym.getParent() != null) {
				((ViewGroup) rootViewSym.getParent()).removeView(rootViewSym);
			}
		}
		return rootViewSym;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismissing here keeps the progress dialog from outliving the visible window.
		progress.dismiss();
	}

	/**
	 * Reads each selected raw file line by line into the temporary lists, which each progress
	 * update moves into the grid's lists on the UI thread. It publishes the category counter for
	 * each accepted line so the grid refreshes as it fills.
	 */
	private class ProgressTask extends AsyncTask<String, Integer, String> {

		/**
		 * Pending lines and category names filled by the background thread and drained by
		 * onProgressUpdate.
		 */
		private ArrayList<String> symbolsListTemp;
		private ArrayList<String> symbolsTemp;
		/**
		 * Checked before each category and each line to end reading early.
		 */
		private boolean stop;

		@Override
		protected void onPreExecute() {

			symbolsListTemp = new ArrayList<String>();
			symbolsTemp = new ArrayList<String>();

			stop = false;
			progress.show();

		}

		@SuppressLint("InlinedApi")
		@Override
		protected String doInBackground(String... params) {

			// Orientation is held during the load so rotation does not restart the activity.
			// SCREEN_ORIENTATION_LOCKED exists only from API 18, and older versions use NOSENSOR.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				getActivity()
						.setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			} else {
				getActivity()
						.setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			}

			// Creates the handler that later taps write records to.
			db = new DatabaseHandler(getActivity());
			db.getAllContacts();
			db.close();
			// Raised for every enum entry, menu titles included, so it reaches the maximum set on
			// the progress dialog.
			int counter = 0;
			// Loop through all the Symbol names in GetSymbolName ENUM
			for (GetSymbolName name : GetSymbolName.values()) {
				if (stop) {
					break;
				}
				InputStream is = null;
				// A local name, so a tap on the grid, which sets the fileName field, cannot change it.
				String fileName = name.getName();

				// Increase counter
				counter++;

				// Check that it not a menu title
				if (!name.getMenuIndicator().equals("menu")) {

					try {

						// Proceed if the Symbol file name is incl a list of
						// selected symbols
						if (keyValues.contains(fileName)) {

							// Get the resource name to get the file at it
							is = getResources().openRawResource(
									getResources().getIdentifier(fileName,
											"raw",
											getActivity().getPackageName()));

							// Now that we have the file, go line by line and
							// get the unicode symbol then create a bitmap and
							// write the symbol on the bitmap. Then get the
							// bytes so as to compare it with the skipped
							// symbol bitmaps
							BufferedReader inputReader = new BufferedReader(
									new InputStreamReader(is));
							String line;
							try {

								ByteBuffer byteBuffer;

								while (((line = inputReader.readLine()) != null)
										&& !stop) {
									// Blank lines are skipped before tokenizing, which would
									// otherwise fail on them.
									if (line.equals(""))
										continue;

									char[] chars = {};
									StringTokenizer st = new StringTokenizer(
											line, "\t");
									String field1 = st.nextElement().toString();

									// If the symbols are from the basic
									// symbols category then there's just one
									// symbol code other than the unicode so we
									// are getting the first character of that
									// symbol code
									if (!fileName.equals("basic_symbols")) {
										// Four hex digits such as 2192 fit one char; five such as
										// 1F600 become two chars.
										if (field1.length() == 4) {
											char codePoint = (char) Integer
													.parseInt(field1, 16);
											chars = new char[] { codePoint };
										} else {
											int codePoint = Integer.parseInt(
													field1, 16);
											chars = new String(
													new int[] { codePoint }, 0,
													1).toCharArray();
										}

									} else {
										// Only the first character of a basic symbol's field is
										// drawn and tested.
										chars = new char[] { field1.charAt(0) };
									}

									// Get the resource image with the unicode
									// symbol
									byte[] byteArrayRep = null;

									// Unless showAll is set, the symbol is drawn and its pixels
									// copied into a 10000-byte buffer. array() returns all 10000
									// bytes, so any bytes past the pixels stay zero and are part
									// of the comparison.
									if (!IndexActivity.showAll) {
										BitmapDrawable drawable = new DrawBitmap()
												.drawable(getResources(),
														String.valueOf(chars));

										byteBuffer = ByteBuffer.allocate(10000);
										drawable.getBitmap()
												.copyPixelsToBuffer(byteBuffer);
										byteArrayRep = byteBuffer.array();
									}

									// A line is kept when showAll is set, when its first char is
									// whitespace, or when its bitmap differs from both reference
									// buffers.
									if ((!line.equals(""))
											&& (IndexActivity.showAll
													|| Character
															.isWhitespace(chars[0]) || ((byteArrayRep != null)
													&& (!Arrays.equals(
															byteArrayRep,
															buffer1)) && (!Arrays
														.equals(byteArrayRep,
																buffer2))))) {

										// Shares a lock with onProgressUpdate so that a batch
										// being moved and a line being added never interleave.
										synchronized (symbolsListTemp) {
											symbolsListTemp.add(line);
											symbolsTemp.add(name.getName());
										}

										// Published once per accepted line. An update can move
										// several lines, because onProgressUpdate drains
										// everything pending.
										publishProgress(counter);
									}
								}

							} catch (Exception e) {

								e.printStackTrace();

							}

							// Closing the reader also closes the raw stream under it, once per
							// file.
							try {
								inputReader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					} catch (Exception e) {
						// An error such as a selected name with no raw resource skips just that
						// category.
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// Appends pending items in order to both lists, keeping them aligned by index before
			// clearing the temporaries.
			synchronized (symbolsListTemp) {
				symbolsList.addAll(symbolsListTemp);
				symbols.addAll(symbolsTemp);
				symbolsListTemp.clear();
				symbolsTemp.clear();
			}
			// The bar shows the count of enum entries reached so far.
			AllSymbolsActivity.this.progress.setProgress(progress[0]);
			imageAdapter.notifyDataSetChanged();

		}

		@Override
		protected void onPostExecute(String result) {

			// A final refresh shows any lines added after the last progress update.
			if (!isCancelled()) {
				imageAdapter.notifyDataSetChanged();
			} else {
				stop = true;
			}
			progress.dismiss();
			// Unlocks the orientation that doInBackground locked, unless the activity is gone.
			if (getActivity() != null)
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	/**
	 * Present only because the class implements View.OnClickListener; it does nothing.
	 */
	@Override
	public void onClick(View arg0) {
	}

}
