/*
 * Opens the date dialog that GDatePicker ties to a text field by clicking the field, then checks
 * that confirming writes the chosen date as year-month-day and that the neutral button clears the
 * field.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GDatePickerTest {
	@Test
	public void theDialogFillsTheFieldAndClearEmptiesIt() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		EditText field = new EditText(activity);
		new GDatePicker(activity, field);

		field.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so 2 is March and the field should read 2024-03-05.
		dialog.updateDate(2024, 2, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper, so the button's handling has finished before
		// the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-05", field.getText().toString());

		field.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", field.getText().toString());
	}
}
