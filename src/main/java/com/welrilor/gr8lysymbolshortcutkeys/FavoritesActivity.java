/*
 * Shows the saved favourite symbols in a grid and lets the user insert, inspect, copy or remove
 * them. The fragment keeps its view across recreation, and it starts a ProgressTask that reads the
 * database behind a spinner dialog before it sets the grid's adapter. Each favourite is one
 * tab-separated string in the static ArrayofName. Its last token is the category, and
 * "basic_symbols" entries have a shorter layout. A click saves the tokens into instance fields,
 * and showDialogRemove later rebuilds the Contact strings from those same fields, so it depends
 * on the last click having set them.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.StringTokenizer;

@SuppressWarnings("deprecation")
public class FavoritesActivity extends Fragment {

	/**
	 * Static fields are shared by every instance of this fragment and outlive any single view.
	 */
	private static DatabaseHandler db;
	/**
	 * Each entry is tab-separated. A basic entry is symbol, Alt code, name and category. Any other
	 * entry is symbol, Unicode, HTML, UTF-8, UTF-16, name and category.
	 */
	static ArrayList<String> ArrayofName = new ArrayList<String>();
	static GridView gridview;
	private View rootView;
	private ProgressDialog progress;
	private String sym = null, uni = null, htm = null, utf8 = null, utf16 = null, name = null, symbols, code = null;
	private boolean makeToast;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// retain this fragment
		setRetainInstance(true);
		// Together with setRetainInstance, the view is inflated and the load task started only the
		// first time. Later calls reuse rootView.
		if (rootView == null) {

			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

			// The static list is emptied before the task reloads it, so entries from an earlier
			// view are not shown twice.
			if (ArrayofName != null && !ArrayofName.isEmpty())
				ArrayofName.clear();
			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading Symbols");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setCanceledOnTouchOutside(false);
			progress.setCancelable(true);
			new ProgressTask().execute();

			gridview = rootView.findViewById(R.id.gridview1);

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapter, View view, final int position, long id) {

					// In text editor mode only the symbol token is used, and no dialog is shown.
					if (IndexActivity.textEditor) {
						StringTokenizer st = new StringTokenizer(ArrayofName.get(position), "\t");
						sym = st.nextElement().toString();
						// getSelectionStart returns -1 when there is no selection, so it is
						// clamped to 0.
						int selectionStart = Math.max(IndexActivity.textEditorBox.getSelectionStart(), 0);
						int selectionEnd = Math.max(IndexActivity.textEditorBox.getSelectionEnd(), 0);
						// The selection can run backwards. For start 5 and end 2, the span from 2
						// to 5 is replaced with the symbol.
						IndexActivity.textEditorBox.getText().replace(Math.min(selectionStart, selectionEnd),
								Math.max(selectionStart, selectionEnd), sym, 0, sym.length());

					} else {

						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						// Basic entries have four tokens, and reading more with nextElement would
						// throw NoSuchElementException.
						if (ArrayofName.get(position).endsWith("basic_symbols")) {
							StringTokenizer st = new StringTokenizer(ArrayofName.get(position), "\t");
							sym = st.nextElement().toString();
							code = st.nextElement().toString();
							name = st.nextElement().toString();
							symbols = st.nextElement().toString();

							alert.setTitle(name);

							StringBuilder b = new StringBuilder(symbols);
							// The category must not be empty, or setCharAt(0) throws. For example,
							// "basic_symbols" is shown as "Basic symbols".
							b.setCharAt(0, Character.toTitleCase(b.charAt(0)));

							alert.setMessage("Category: " + b.toString().replace("_", " ") + "\nMS Software code: Alt "
									+ code);
							// Basic symbols always use the a_light_red background, while other
							// categories look up a drawable named by their category colour.
							alert.setIcon(new DrawBitmap().writeOnDrawable(getResources(), R.drawable.a_light_red, sym,
									symbols));

						} else {
							StringTokenizer st = new StringTokenizer(ArrayofName.get(position), "\t");

							sym = st.nextElement().toString();
							uni = st.nextElement().toString();
							htm = st.nextElement().toString();
							utf8 = st.nextElement().toString();
							utf16 = st.nextElement().toString();
							name = st.nextElement().toString();

							symbols = st.nextElement().toString();

							alert.setTitle(name);

							StringBuilder b = new StringBuilder(symbols);
							b.setCharAt(0, Character.toTitleCase(b.charAt(0)));

							// The Office code drops the "U+" prefix, so a Unicode token "U+2122"
							// is shown as "2122 Alt x".
							alert.setMessage("Category: " + b.toString().replace("_", " ") + "\nMS Office Code: "
									+ uni.replace("U+", "") + " Alt x" + "\nHTML Code: " + htm + "\nUnicode: " + uni
									+ "\nUTF-8: " + utf8 + "\nUTF-16: " + utf16);

							String color = GetSymbolName.getEnum(symbols).getColor();

							// getIdentifier returns 0 when no drawable has the colour name, and
							// decodeResource then has nothing to decode.
							alert.setIcon(new DrawBitmap().writeOnDrawable(getResources(), getResources().getIdentifier(
									color, "drawable", getActivity().getPackageName()), sym, symbols));
							alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
						}

						alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						// showDialogRemove reads sym, code, name and symbols, which this click
						// has just set.
						alert.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								showDialogRemove();
							}
						});
						alert.setNeutralButton("Copy", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Before API 11 only the text-only clipboard service exists, so
								// the legacy class is used there.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
									android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
											.getSystemService(Context.CLIPBOARD_SERVICE);
									clipboard.setText(sym);
								} else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
											.getSystemService(Context.CLIPBOARD_SERVICE);

									android.content.ClipData clip = android.content.ClipData.newPlainText(
											"Welrilor Symbol", sym);
									clipboard.setPrimaryClip(clip);

								}
								Toast.makeText(getActivity(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
							}
						});

						alert.show();

					}
				}
			});

		} else {
			// Do not inflate the layout again; detach the retained view from its old parent

			if (rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	/**
	 * Shows the spinner while the favourites load on a background thread, then builds the grid
	 * adapter on the UI thread.
	 */
	private class ProgressTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			progress.show();
		}

		/**
		 * The progress dialog is cancelable, so dismissing it, other than in onDestroyView, cancels
		 * this task, and onPostExecute then skips setting the adapter.
		 */
		public ProgressTask() {
			// cancel the task when the progress dialog is dismissed
			progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					ProgressTask.this.cancel(true);
				}
			});
		}

		@SuppressLint("InlinedApi")
		@Override
		protected String doInBackground(String... arg0) {

			// The handler is created here and kept in the static db, which the clear and remove
			// dialogs reuse later.
			db = new DatabaseHandler(getActivity());
			db.getAllContacts();
			db.close();
			makeToast = false;
			// The check looks for "R.drawable.s" anywhere in the list's string form. On a match it
			// deletes every stored favourite, reloads, and flags a toast.
			if (ArrayofName.toString().contains("R.drawable.s")) {
				db.removeAll();
				db.close();
				ArrayofName.clear();
				db.getAllContacts();
				db.close();
				makeToast = true;
			}

			return null;
		}

		@SuppressLint("InlinedApi")
		@Override
		protected void onPostExecute(String result) {
			// A cancelled task, or one whose fragment has left its activity, leaves the grid
			// without a new adapter, but the dialog is still dismissed below.
			if (!isCancelled() && getActivity() != null) {
				// use the populated list for the Adapter
				ArrayAdapter<String> value = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_list_item_1, ArrayofName);

				gridview.setAdapter(new ImageAdapterFav(getActivity(), value));
				// This second adapter, made with a null context, is used only to count the items
				// for the empty-list toast.
				ImageAdapterFav picList = new ImageAdapterFav(null, value);
				int size = picList.getCount();
				// The "cleared" message takes priority over the "empty" message, even though the
				// list is also empty after a clear.
				if (makeToast)
					Toast.makeText(getActivity(), "Old version symbols was found. Your Favorites has been cleared",
							Toast.LENGTH_LONG).show();
				else if (size < 1)
					Toast.makeText(getActivity(), "Your Favorites are empty", Toast.LENGTH_LONG).show();
			}
			progress.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The spinner belongs to the activity whose view goes away. It closes without cancelling
		// the load, which then fills the retained grid wherever it is shown again.
		progress.setOnDismissListener(null);
		progress.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.history_menu:
			showDialog();
			break;
		case R.id.help_menu:
			Intent a = new Intent(getActivity().getApplicationContext(), Help.class);
			startActivity(a);
			break;
		case R.id.info_menu:
			Intent c = new Intent(getActivity().getApplicationContext(), Info.class);
			startActivity(c);
			break;
		// Up navigation returns true at once. The other handled items fall through to the
		// superclass result.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(getActivity());
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Asks for confirmation, then deletes every favourite and resets the grid to the reloaded
	 * list.
	 */
	private Intent showDialog() throws Resources.NotFoundException {
		new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.clear))
				.setMessage(getResources().getString(R.string.fav_clear))
				.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
				.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						ArrayofName.clear();
						db.removeAll();
						db.close();
						db.getAllContacts();
						db.close();

						// The grid is found again through the activity, so the static gridview
						// points at the view that is currently attached.
						gridview = getActivity().findViewById(R.id.gridview1);
						final ArrayAdapter<String> value = new ArrayAdapter<String>(getActivity().getBaseContext(),
								android.R.layout.simple_list_item_1, ArrayofName);

						gridview.setAdapter(new ImageAdapterFav(getActivity().getBaseContext(), value));
						Toast.makeText(getActivity(), "Favorites has been cleared", Toast.LENGTH_LONG).show();

					}
				}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {

					}

				}).show();

		return null;
	}

	/**
	 * Offers to remove the last clicked symbol alone (neutral button) or its whole category
	 * (positive button), and uses the fields set by the grid click.
	 */
	private Intent showDialogRemove() throws Resources.NotFoundException {
		String color = GetSymbolName.getEnum(symbols).getColor();

		new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.remove_title))
				.setMessage(getResources().getString(R.string.remove_one)).setIcon(new DrawBitmap()
						.writeOnDrawable(getResources(), getResources().getIdentifier(color, "drawable",
								getActivity().getPackageName()), sym, symbols))
				.setNeutralButton(getResources().getString(R.string.yes_1), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						ArrayofName.clear();
						if (symbols.endsWith("basic_symbols")) {
							// The Contact strings are rebuilt from the parsed tokens. The category
							// gets a leading tab so the two parts joined match the stored entry.
							db.deleteContact(new Contact(sym + "\t" + code + "\t" + name, "\t" + symbols));
						} else {
							db.deleteContact(new Contact(sym + "\t" + uni + "\t" + htm + "\t" + utf8 + "\t" + utf16
									+ "\t" + name, "\t" + symbols));
						}
						db.close();
						db.getAllContacts();
						db.close();

						gridview = getActivity().findViewById(R.id.gridview1);
						final ArrayAdapter<String> value = new ArrayAdapter<String>(getActivity().getBaseContext(),
								android.R.layout.simple_list_item_1, ArrayofName);

						gridview.setAdapter(new ImageAdapterFav(getActivity().getBaseContext(), value));
						Toast.makeText(getActivity(), "Symbol \"" + name + "\" removed", Toast.LENGTH_LONG).show();

					}
				})
				.setPositiveButton(getResources().getString(R.string.yes_2), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						ArrayofName.clear();
						if (symbols.endsWith("basic_symbols")) {
							// The same strings go to deleteGroup, and the toast reports the whole
							// category as removed.
							db.deleteGroup(new Contact(sym + "\t" + code + "\t" + name, "\t" + symbols));
						} else {
							db.deleteGroup(new Contact(sym + "\t" + uni + "\t" + htm + "\t" + utf8 + "\t" + utf16
									+ "\t" + name, "\t" + symbols));
						}
						db.close();
						db.getAllContacts();
						db.close();

						gridview = getActivity().findViewById(R.id.gridview1);
						final ArrayAdapter<String> value = new ArrayAdapter<String>(getActivity().getBaseContext(),
								android.R.layout.simple_list_item_1, ArrayofName);

						gridview.setAdapter(new ImageAdapterFav(getActivity().getBaseContext(), value));
						// Underscores become spaces for display, so "basic_symbols" appears as
						// "basic symbols".
						Toast.makeText(
								getActivity(),
								"Symbols of this group type \"" + symbols.replace("_", " ") + "\" removed",
								Toast.LENGTH_LONG).show();

					}

				}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
					}
				}).show();

		return null;
	}

}
