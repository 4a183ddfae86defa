/*
 * Holds one date as both a Date and a Calendar and keeps them in step: constructors parse or take
 * the current moment, the add and set methods change the Calendar and copy its time into
 * currentDate, and the get methods format currentDate. Every formatting call builds a new
 * SimpleDateFormat in the default locale and time zone and leaves it in dateFormat. Parse failures
 * become IllegalArgumentException.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class GDate {
	private Date currentDate;
	private final Calendar calendar;
	private SimpleDateFormat dateFormat;

	public GDate() {
		// Keeps the current time of day, so getTime gives the present hour and minute; the string
		// constructors give midnight, "00:00".
		currentDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
	}
	
	public GDate(String date) {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			currentDate = dateFormat.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
	}
	
	public GDate(String year, String month, String day) {
		String s_format_year  = "yyyy";
		// MMMM expects the full month name in the default locale, e.g. ("2020", "March", "05")
		// parses "05 March 2020" with "dd MMMM yyyy".
		String s_format_month = "MMMM";
		String s_format_day   = "dd";
		if (year  == null) { year  = ""; s_format_year   = ""; }
		if (month == null) { month = ""; s_format_month  = ""; }
		if (day   == null) { day   = ""; s_format_day    = ""; }
		String date         = day + " " + month + " " + year;
		String dateFormat_x = s_format_day + " " + s_format_month + " " + s_format_year;
		
		// When all three parts are null the pattern is "  ", and parsing an empty text fails.
		dateFormat = new SimpleDateFormat(dateFormat_x);
		try {
			currentDate = dateFormat.parse(date.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
	}
	
	public String getCustomDate(String format) {
		dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(currentDate);
	}
	
	public void setCustomDate(String date, String format) {
		dateFormat = new SimpleDateFormat(format);
		try {
			// If parsing fails, the previous date is kept and the caller is told.
			currentDate = dateFormat.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		// Reached only after a successful parse, so the Calendar never moves without currentDate.
		calendar.setTime(currentDate);
	}
	
	public String getDate() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(currentDate);
	}
	
	public String getYear() {
		dateFormat = new SimpleDateFormat("yyyy");
		return dateFormat.format(currentDate);
	}
	
	public String getMonth() {
		dateFormat = new SimpleDateFormat("MM");
		return dateFormat.format(currentDate);
	}
	
	public String getDayNumberOfMonth() {
		dateFormat = new SimpleDateFormat("dd");
		return dateFormat.format(currentDate);
	}
	
	public String getDayOfMonth() {
		// EEEE gives the weekday name, e.g. "Monday", not a day number.
		dateFormat = new SimpleDateFormat("EEEE");
		return dateFormat.format(currentDate);
	}
	
	public int getTotalDayCountOfMonth() {
		// Uses the month of the current date, e.g. a date in February 2024 gives 29.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	public String getTime() {
		dateFormat = new SimpleDateFormat("HH:mm");
		return dateFormat.format(currentDate);
	}
	
	public void addMonths(int value) {
		// Calendar clamps the day to the new month, so January 31 plus one month becomes the last
		// day of February.
		calendar.add(Calendar.MONTH, value);
		currentDate = calendar.getTime();
	}
	
	public void addYears(int value) {
		calendar.add(Calendar.YEAR,value);
	    currentDate = calendar.getTime();
	}
	
	public void addDays(int value){
		calendar.add(Calendar.DATE,value);
	    currentDate = calendar.getTime();
	}
	
	public void setDay(int value) {
		// The default lenient Calendar rolls over, so 32 in a 31-day month lands on the first of
		// the next month.
		calendar.set(Calendar.DAY_OF_MONTH,value);
	    currentDate = calendar.getTime();
	}
	
	public void setWeekDay(int value) {
		// value is one of Calendar.SUNDAY (1) to Calendar.SATURDAY (7) and moves the date within
		// its current week.
		calendar.set(Calendar.DAY_OF_WEEK,value);
	    currentDate = calendar.getTime();
	}
	
	public void minusDay() {
		calendar.add(Calendar.DATE, -1);
		currentDate = calendar.getTime();
	}
	
	public long getDays() {
		// Returns milliseconds since the epoch, not a count of days.
		return currentDate.getTime();
	}

}
