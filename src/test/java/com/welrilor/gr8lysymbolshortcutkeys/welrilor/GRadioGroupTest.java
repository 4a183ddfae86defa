/*
 * Builds a GRadioGroup from three JSON objects and checks that it makes one button per object,
 * labelled by the chosen field, and starts with the first one checked. It then checks that the
 * group reports the object behind the checked button, whether that button was chosen by click or
 * by label. The last test measures the group at two widths to check that buttons that do not fit
 * wrap onto a new row.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GRadioGroupTest {
	private JSONArray items;
	private GRadioGroup group;

	@Before
	public void build() throws Exception {
		items = new JSONArray("[{\"id\":1,\"label\":\"One\"},{\"id\":2,\"label\":\"Two\"},{\"id\":3,\"label\":\"Three\"}]");
		// "label" names the field whose value becomes each button's text.
		group = new GRadioGroup(RuntimeEnvironment.getApplication(), items, "label");
	}

	private GRadioButton button(int i) {
		return (GRadioButton) group.getChildAt(i);
	}

	@Test
	public void oneButtonPerObjectAndTheFirstSelected() {
		assertEquals(3, group.getChildCount());
		assertEquals("Two", button(1).getText().toString());
		assertEquals(button(0).getId(), group.getCheckedRadioButtonId());
		assertEquals(items.optJSONObject(0), group.getDataObject());
	}

	@Test
	public void clickAndLabelChangeTheSelection() {
		button(1).performClick();
		assertEquals(items.optJSONObject(1), group.getDataObject());
		group.setSelectedItems("Three");
		assertEquals(button(2).getId(), group.getCheckedRadioButtonId());
		assertEquals(items.optJSONObject(2), group.getDataObject());
		// A label that no button carries leaves the selection where it was.
		group.setSelectedItems("Four");
		assertEquals(items.optJSONObject(2), group.getDataObject());
	}

	@Test
	public void buttonsWrapOntoANewRow() {
		group.measure(MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int oneRow = group.getMeasuredHeight();
		// Room for the first two buttons plus 80 pixels, which the test expects to be too narrow
		// for the third as well.
		int twoButtons = button(0).getMeasuredWidth() + button(1).getMeasuredWidth() + 80;
		group.measure(MeasureSpec.makeMeasureSpec(twoButtons, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		group.layout(0, 0, twoButtons, group.getMeasuredHeight());
		// Two rows of equal height double the one-row height.
		assertEquals(2 * oneRow, group.getMeasuredHeight());
		View third = button(2);
		assertEquals(0, third.getLeft());
		// The third button starts the new row at the left edge, directly below the second.
		assertEquals(button(1).getBottom(), third.getTop());
		assertTrue(button(1).getLeft() > 0);
	}
}
