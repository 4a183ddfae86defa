/*
 * Checks GDate's parsing of year-month-day text, its custom formats and its day, month and year
 * arithmetic, then that bad input throws and leaves the date unchanged.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GDateTest {
	@Test
	public void parsesFormatsAndAdds() {
		GDate date = new GDate("2024-01-31");
		assertEquals("31/01/2024", date.getCustomDate("dd/MM/yyyy"));
		// 31 January plus one month lands on 29 February, since 2024 is a leap year and February
		// has no 31st.
		date.addMonths(1);
		assertEquals("2024-02-29", date.getDate());
		assertEquals(29, date.getTotalDayCountOfMonth());
		date.addDays(1);
		assertEquals("2024-03-01", date.getDate());
		date.addYears(1);
		assertEquals("2025", date.getYear());

		GDate newYear = new GDate("2024-12-31");
		newYear.addDays(1);
		assertEquals("2025-01-01", newYear.getDate());
		newYear.setCustomDate("05.07.2023", "dd.MM.yyyy");
		assertEquals("2023-07-05", newYear.getDate());
	}

	@Test
	public void aTextThatDoesNotParseIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> new GDate(""));
		// A single-digit month such as "5" is refused.
		assertThrows(IllegalArgumentException.class, () -> new GDate("2024", "5", "01"));
		GDate date = new GDate("2024-01-31");
		assertThrows(IllegalArgumentException.class, () -> date.setCustomDate("2024-02-01", "dd.MM.yyyy"));
		// The failed setCustomDate left the earlier date in place.
		assertEquals("2024-01-31", date.getDate());
	}
}
