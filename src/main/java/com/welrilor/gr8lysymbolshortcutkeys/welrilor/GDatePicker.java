/*
 * Turns an EditText into a date field: clicking it hides the soft keyboard and opens a
 * DatePickerDialog set to today. A chosen date is written back as "yyyy-MM-dd", and the dialog's
 * Clear button empties the field instead. The class is its own click and date-set listener, so the
 * constructor has to run before the field is tapped.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.TimeZone;

public class GDatePicker implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    EditText  editText;
    private int year;
    private int month;
    private int day;
    private Context context;
 
    public GDatePicker(Context context, EditText editText) {
        this.editText = editText;
        // Without focus the field cannot be typed into, so its text only comes from the dialog.
        this.editText.setFocusable(false);
        this.editText.setOnClickListener(this);
        this.context = context;
    }
 
    @Override
    public void onDateSet(DatePicker view, int newYear, int newMonth, int newDay) {
        year = newYear;
        month     = newMonth;
        day       = newDay;
        updateDisplay();
    }
 
    @Override
    public void onClick(View view) {
        showDatePicker(view);
    }
 
    private void updateDisplay() {
        // DatePicker months start at 0, so one is added, e.g. (2024, 2, 5) shows "2024-03-05". The
        // field keeps the raised value, but the next onDateSet replaces it.
        month++;
        String sMonth = String.valueOf(month);
        if (sMonth.length() == 1) sMonth = "0" + month ;
        String sDay = String.valueOf(day);
        if (sDay.length() == 1) sDay = "0" + day ;
        editText.setText(new StringBuilder().append(year).append("-").append(sMonth).append("-").append(sDay));
    }
    
    private void showDatePicker(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        
        // The dialog always opens on today's date, not on the date already in the field.
        DatePickerDialog outDialog = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        outDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the text is cleared; the year, month and day fields keep the last chosen
				// date.
				editText.setText("");
			}
		});
        outDialog.show();
    }
}
