/*
 * A retained fragment that loads one symbol set from a raw resource in a background task and shows
 * it in a grid through ImageAdapterSym. setBuffers must be called first. The set name picks the
 * resource, and the two byte arrays are compared against each line's rendered first character to
 * drop lines that match either. Tapping a cell does one of two things. It inserts the symbol into
 * IndexActivity's editor, replacing the selection. Otherwise it shows a dialog with the symbol's
 * codes and a copy button, and records the symbol as a favourite in the static list and the
 * database, once per matching key.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class MainActivity extends Fragment {
	/**
	 * Tab-separated rows with at least three fields each: symbol, Alt code, Unicode label. The
	 * list is kept with the retained instance, so later views skip reloading.
	 */
	private ArrayList<String> symbolsList = new ArrayList<String>();
	private ProgressDialog progress;
	private String symbols;
	private byte[] buffer1;
	private byte[] buffer2;
	private GridView gridview;
	private String sym = null;
	private DatabaseHandler db;
	private View rootView;
	/**
	 * Static, so shared by every instance of this fragment. It is cleared when a fragment first
	 * inflates its view, and is used to skip repeat favourites.
	 */
	static ArrayList<String> ArrayofName = new ArrayList<String>();

	public void setBuffers(String symbols, byte[] buffer1, byte[] buffer2) {
		this.symbols = symbols;
		this.buffer1 = buffer1;
		this.buffer2 = buffer2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeping the instance lets rootView and symbolsList survive recreation, which the else
		// branch below relies on.
		setRetainInstance(true);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main, container,
					false);

			if (ArrayofName != null && !ArrayofName.isEmpty())
				ArrayofName.clear();

			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading Symbols");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setCanceledOnTouchOutside(false);
			progress.setCancelable(true);

			// Load the symbols in the background
			ProgressTask task = new ProgressTask();
			// onPostExecute runs on the main thread after this method returns, so gridview is
			// already set when the adapter is attached.
			task.execute();

			gridview = rootView.findViewById(R.id.gridview);

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					if (IndexActivity.textEditor) {

						StringTokenizer st = new StringTokenizer(
								symbolsList.get(position), "\t");

						sym = st.nextElement().toString();

						int start = IndexActivity.textEditorBox
								.getSelectionStart();
						int end = IndexActivity.textEditorBox
								.getSelectionEnd();

						// A missing selection reports -1, which is clamped to 0. Min and max
						// handle a selection made backwards, so start 5 and end 2 replace chars 2
						// to 5.
						start = Math.max(start, 0);
						end = Math.max(end, 0);
						IndexActivity.textEditorBox
								.getText()
								.replace(Math.min(start, end), Math.max(start, end),
										sym, 0, sym.length());
					} else {

						StringTokenizer st = new StringTokenizer(
								symbolsList.get(position), "\t");

						String codePointAlt = null;
						String codePointUnicode = null;

						// Consumes three fields per pass and keeps the last triple. A row whose
						// field count is not a multiple of three makes nextElement throw.
						while (st.hasMoreTokens()) {
							sym = st.nextElement().toString();
							codePointAlt = st.nextElement().toString();
							codePointUnicode = st.nextElement().toString();
						}

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								getActivity());

						// set title
						alertDialogBuilder.setTitle(codePointUnicode);

						// set dialog message
						alertDialogBuilder.setMessage(
								"MS Software code: Alt " + codePointAlt).setIcon(
								new DrawBitmap().writeOnDrawable(getResources(),
										R.drawable.a_light_red, sym, symbols));

						alertDialogBuilder.setPositiveButton("Done",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						alertDialogBuilder.setNeutralButton("Copy",
								new DialogInterface.OnClickListener() {

									@SuppressLint("NewApi")
									public void onClick(DialogInterface dialog,
											int which) {

										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
											ClipboardManager clipboard = (ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											clipboard.setText(sym);
										} else {
											android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
													.getSystemService(
															Context.CLIPBOARD_SERVICE);
											ClipData clip = ClipData.newPlainText(
													"Welrilor Symbol", sym);
											clipboard.setPrimaryClip(clip);
										}
										Toast.makeText(getActivity(),
												"Copied to clipboard",
												Toast.LENGTH_SHORT).show();
									}
								});

						// show it
						alertDialogBuilder.show();

						// The key joins all four fields with tabs; the database row stores the
						// first three fields, plus the set name with a leading tab.
						if (ArrayofName.isEmpty()) {
							ArrayofName.add(sym + "	" + codePointAlt + "	"
									+ codePointUnicode + "	" + symbols);

							db.addContact(new Contact(sym + "	" + codePointAlt
									+ "	" + codePointUnicode, "	" + symbols));
						} else {
							boolean save = true;

							for (int i = 0; i < ArrayofName.size(); i++) {
								if (ArrayofName.get(i).equals(
										sym + "	" + codePointAlt + "	"
												+ codePointUnicode + "	"
												+ symbols))
									save = false;
							}

							if (save) {
								ArrayofName.add(sym + "	" + codePointAlt
										+ "	" + codePointUnicode + "	"
										+ symbols);

								db.addContact(new Contact(sym + "	"
										+ codePointAlt + "	"
										+ codePointUnicode, "	" + symbols));
								db.close();
							}
						}
					}
				}
			});
		} else {
			// Do not inflate the layout again.
			// The returned View of onCreateView will be added into the fragment.
			// However it is not allowed to be added twice even if the parent is
			// same.
			// So we must remove rootView from the existing parent view group
			// (it will be added back).
			if (rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	private class ProgressTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			// Show the progress dialog
			progress.show();
		}

		/**
		 * Must be built after progress exists. Dismissing the dialog, including by a back press,
		 * cancels this task.
		 */
		public ProgressTask() {
			progress.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// stop loading when the progress dialog is dismissed
					ProgressTask.this.cancel(true);
				}
			});
		}

		@Override
		protected String doInBackground(String... params) {

			// load the symbols
			InputStream inputStream;

			db = new DatabaseHandler(getActivity());

			db.getAllContacts();
			db.close();

			// Skipped when a retained instance already holds rows, so the resource is read once
			// per instance.
			if (symbolsList.isEmpty()) {

				try {
					inputStream = getResources().openRawResource(
							getResources().getIdentifier(symbols, "raw",
									getActivity().getPackageName()));

					BufferedReader br = new BufferedReader(
							new InputStreamReader(inputStream));

					String line;

					try {
						while ((line = br.readLine()) != null) {
							if (!line.equals("")) {
								BitmapDrawable bd = new DrawBitmap()
										.drawable(getResources(), line.substring(0, 1));

								// Arrays.equals needs equal lengths, so buffer1 and buffer2 only
								// match if they are 10000-byte arrays filled the same way.
								ByteBuffer buffer = ByteBuffer
										.allocate(10000);
								bd.getBitmap().copyPixelsToBuffer(buffer);
								byte[] buffer3 = buffer.array();

								// A line whose first char is whitespace is kept regardless of its
								// bitmap. Any other line is kept only if its bitmap matches
								// neither buffer.
								if (Character.isWhitespace(line.substring(0, 1).charAt(0))
										|| (!(Arrays.equals(buffer3, buffer1)) && !(Arrays
												.equals(buffer3, buffer2)))) {

									symbolsList.add(line);

								}
							}
						}
					} catch (Exception e) {
						// An error while reading stops the loop but keeps the rows already added.
						e.printStackTrace();
					}

					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Wrapping the list in an ArrayAdapter lets ImageAdapterSym read rows by position.
			if (!isCancelled()) {
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_list_item_1,
						symbolsList);
				gridview.setAdapter(new ImageAdapterSym(getActivity(),
						arrayAdapter, symbols));
			}
			// This fires the dismiss listener, whose cancel call has no effect on a finished task.
			progress.dismiss();
		}
	}
}
