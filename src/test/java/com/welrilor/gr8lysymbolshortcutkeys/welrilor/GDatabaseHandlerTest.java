/*
 * Tests GDatabaseHandler on a table rebuilt before each test with four people, inserted through
 * each insert form: one object, an array of two, and an object whose ID is passed apart. Each
 * check compares the names joined in the order the handler returns the rows, so the requested
 * ordering is part of what is checked.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GDatabaseHandlerTest {
	private GDatabaseHandler db;

	@Before
	public void createTable() throws Exception {
		// ID maps to ID, Item1 to name and Item2 to city, and the row objects below are keyed by
		// those mapped names.
		db = new GDatabaseHandler(RuntimeEnvironment.getApplication(), "test", "people",
				new JSONObject("{\"ID\":\"ID\",\"Item1\":\"name\",\"Item2\":\"city\"}"));
		db.addData(new JSONObject("{\"ID\":\"1\",\"name\":\"Ann\",\"city\":\"Oslo\"}"));
		db.addData(new JSONArray("[{\"ID\":\"2\",\"name\":\"Bob\",\"city\":\"Rome\"},"
				+ "{\"ID\":\"3\",\"name\":\"Cid\",\"city\":\"Oslo\"}]"));
		db.addDataWithID(new JSONObject("{\"name\":\"Dee\",\"city\":\"Rome\"}"), "4");
	}

	/**
	 * Joins each row's name with single spaces; an empty array gives an empty string.
	 */
	private String names(JSONArray rows) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < rows.length(); i++)
			names.append(rows.optJSONObject(i).optString("name")).append(' ');
		return names.toString().trim();
	}

	@Test
	public void rowsAreAddedAndReadBack() throws Exception {
		assertEquals(4, db.getCount());
		// Only Ann and Cid live in Oslo, and name descending puts Cid first.
		assertEquals("Cid Ann", names(db.getData("city", "Oslo", "name DESC")));
		assertEquals("Dee Cid Bob Ann", names(db.getAllItem("ORDER BY ID DESC")));
		assertEquals("4", db.getData("name", "Dee", null).optJSONObject(0).optString("ID"));
		assertEquals("4", db.getLastInsertedID());
		db.addDataWithID(new JSONObject("{\"name\":\"Eve\"}"), "10");
		assertEquals("10", db.getLastInsertedID());
	}

	@Test
	public void rowsAreUpdatedByID() throws Exception {
		assertEquals(1, db.updateData(new JSONObject("{\"ID\":\"1\",\"city\":\"Bern\"}")));
		assertEquals(2, db.updateData(new JSONArray("[{\"ID\":\"2\",\"name\":\"Bo\"},{\"ID\":\"3\",\"name\":\"Cy\"}]")));
		assertEquals(1, db.updateData("city", "Kiev", "4"));
		// Each call gives the row matching the column value a new ID: Ann, moved to Bern above,
		// becomes 9, and Dee, moved to Kiev, becomes 8.
		assertEquals(2, db.updateDataID("city", "Bern", "9") + db.updateDataID("city", "Kiev", "8"));
		assertEquals("Ann Dee Cy Bo", names(db.getAllItem("ORDER BY ID DESC")));
		assertEquals("Bern", db.getData("ID", "9", null).optJSONObject(0).optString("city"));
	}

	@Test
	public void rowsAreDeleted() {
		db.deleteContact("ID", "1");
		assertEquals("Bob Cid Dee", names(db.getAllItem(null)));
		// Bob and Dee both live in Rome, so this one call removes two rows and leaves Cid.
		db.deleteGroup("city", "Rome");
		assertEquals("Cid", names(db.getAllItem(null)));
		db.removeAll();
		assertEquals(0, db.getCount());
		// With the table empty, the last inserted ID is null.
		assertNull(db.getLastInsertedID());
	}
}
