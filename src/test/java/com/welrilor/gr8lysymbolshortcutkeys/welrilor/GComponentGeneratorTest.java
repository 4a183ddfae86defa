/*
 * Checks GComponentGenerator on Robolectric views. Each button must show its own container and
 * hide the others, and JSON rows must be laid out as columns, with fallback text when there is no
 * data.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GComponentGeneratorTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String text(ViewGroup cell) {
		return ((TextView) cell.getChildAt(0)).getText().toString();
	}

	@Test
	public void aButtonOpensItsContainerAndClosesTheOthers() {
		GLinearLayoutVertical parent = new GLinearLayoutVertical(context, 0, 0, 0, 0);
		JSONObject containers = new JSONObject();
		GComponentGenerator.generateButtonWithContainer(context, parent, containers, "Alpha", null);
		GComponentGenerator.generateButtonWithContainer(context, parent, containers, "Beta", null);
		// Each call adds a button and then its container, so children 0 and 2 are buttons and 1
		// and 3 are containers. Both calls share the same containers object.
		ViewGroup alpha = (ViewGroup) parent.getChildAt(1), beta = (ViewGroup) parent.getChildAt(3);

		parent.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, alpha.getVisibility());
		assertEquals("There is no Data", ((TextView) ((ViewGroup) alpha.getChildAt(1)).getChildAt(0)).getText());
		parent.getChildAt(2).performClick();
		// Opening Beta hides Alpha and also removes all of Alpha's child views.
		assertEquals(View.GONE, alpha.getVisibility());
		assertEquals(0, alpha.getChildCount());
		assertEquals(View.VISIBLE, beta.getVisibility());
	}

	@Test
	public void rowsBecomeOneColumnPerKeyButID() throws Exception {
		GLinearLayoutHorizontal table = new GLinearLayoutHorizontal(context, 0, 0, 0, 0);
		GComponentGenerator.addContainerRows(context, table, new JSONArray(
				"[{\"ID\":1,\"first_name\":\"Ann\"},{\"ID\":2,\"first_name\":\"Bob\"}]"), "Rows");
		assertEquals(1, table.getChildCount());
		ViewGroup column = (ViewGroup) table.getChildAt(0);
		// The ID key gets no column, so first_name forms the single column: a header with the
		// underscore shown as a space, then one cell per row.
		assertEquals(3, column.getChildCount());
		assertEquals("first name", text((ViewGroup) column.getChildAt(0)));
		assertEquals("Bob", text((ViewGroup) column.getChildAt(2)));

		GLinearLayoutHorizontal empty = new GLinearLayoutHorizontal(context, 0, 0, 0, 0);
		// An empty array leaves the fallback text as the second child.
		GComponentGenerator.addContainerRows(context, empty, new JSONArray(), "Rows");
		assertEquals("There is no Data", text((ViewGroup) empty.getChildAt(1)));
	}
}
