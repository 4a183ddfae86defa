/*
 * A RadioGroup that builds one GRadioButton for each JSON object in an array, labels it from a
 * given field and keeps the selected object as dataObject. It replaces RadioGroup's single-row
 * layout with wrapping: onMeasure fills viewRectMap with each child's rectangle and onLayout
 * places the children from that map, so measuring must run before layout. Horizontal groups wrap
 * buttons onto new rows and vertical ones onto new columns. The selection reaches dataObject from
 * the constructor (the first item), from setSelectedItems (by label) and from button clicks
 * through setDataObject.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GRadioGroup extends RadioGroup {

    private JSONObject dataObject = null;
    /**
     * Holds the created buttons in child order, so index i here matches getChildAt(i) in
     * setSelectedItems.
     */
    private JSONArray buttonList = new JSONArray();

    /**
     * Rebuilt on every measure pass. onLayout looks up each child here, so it depends on a measure
     * pass having covered every current child.
     */
    private Map<View, Rect> viewRectMap = new HashMap<>();

    /**
     * Each element of buttonList must be a JSONObject that holds textField. The first one becomes
     * the initial dataObject, and its button is checked. A JSONException, such as a missing
     * textField, stops the loop and keeps the buttons made so far.
     */
    public GRadioGroup(Context context, AttributeSet attrs, JSONArray buttonList, String textField) {
        super(context, attrs);

        // Horizontal orientation makes onMeasure take the row-wrapping path.
        this.setOrientation(HORIZONTAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);

        boolean firstTime = true;

        try {
            for (int i = 0; buttonList.length() > i; ++i) {
                JSONObject dataObject = (JSONObject) buttonList.get(i);
                GRadioButton tempRadio = new GRadioButton(context, this, dataObject, dataObject.get(textField).toString());
                if (firstTime) {
                    this.dataObject = dataObject;
                    firstTime = false;
                }
                this.addView(tempRadio);
                this.buttonList.put(tempRadio);
            }
            // Checks the first button so the visible selection matches the dataObject set in the
            // loop.
            if (this.getChildCount() > 0)
                this.check(this.getChildAt(0).getId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public GRadioGroup(Context context, JSONArray buttonList, String textField) {
        this(context, null, buttonList, textField);
    }

    /**
     * Checks each button whose label equals display and takes its data object. With duplicate
     * labels the last match wins; with no match the selection stays as it was.
     */
    public void setSelectedItems(String display) {
        for (int i = 0; this.buttonList.length() > i; ++i) {
            try {
                GRadioButton radio = (GRadioButton) this.buttonList.get(i);
                if (radio.getText().toString().equals(display)) {
                    this.check(this.getChildAt(i).getId());
                    dataObject = radio.getDataObject();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size across the wrap direction is computed. The other size comes straight from
        // the spec, so a horizontal group takes the full width it is offered.
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);

        switch (getOrientation()) {
            case HORIZONTAL:
                newHeight = findHorizontalHeight(widthMeasureSpec, heightMeasureSpec);
                break;
            case VERTICAL:
                newWidth = findVerticalWidth(widthMeasureSpec, heightMeasureSpec);
                break;
        }
        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            Rect rect = viewRectMap.get(child);
            // The rectangles already include the padding offsets and are in this group's
            // coordinates, so l and t are not added.
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private int findHorizontalHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // maxWidth is the right edge that children may reach; for example, a width of 500 with 10
        // padding on each side gives 490.
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth - getPaddingLeft(), MeasureSpec.getMode(widthMeasureSpec));
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height - (this.getPaddingTop() + this.getPaddingBottom()), MeasureSpec.getMode(heightMeasureSpec));
        int x = getPaddingLeft();
        int y = getPaddingTop();
        viewRectMap.clear();
        int maxHeight = 0;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            final View child = getChildAt(i);

            // measure the child

            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
            // determine if we need to go to the next line

            // Each button is given 40 extra pixels of width as spacing. When the next button would
            // pass maxWidth, y advances by maxHeight and x returns to the left padding. For
            // example, with maxWidth 490, left padding 10 and widths of 200, the first button
            // spans 10–250 and the second 250–490; the third would start at 490, and 490+240 >
            // 490, so it wraps.
            if (x + child.getMeasuredWidth() + 40 > maxWidth) {
                y += maxHeight;
                x = getPaddingLeft();
                maxHeight = child.getMeasuredHeight();
            }
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());

            // record the position
            viewRectMap.put(child, new Rect(x, y, x + child.getMeasuredWidth() + 40, y + child.getMeasuredHeight()));
            x += child.getMeasuredWidth() + 40;
        }

        // determine our height based on the new contents

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            // UNSPECIFIED takes the content height: the last row's top plus maxHeight plus the
            // bottom padding. AT_MOST caps that at the offered size, and EXACTLY keeps the size
            // from the spec.
            case MeasureSpec.UNSPECIFIED:
                height = y + maxHeight + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(y + maxHeight + getPaddingBottom(), height);
                break;
        }
        return height;
    }

    /**
     * Mirrors findHorizontalHeight with the axes swapped: x walks down a column and y across
     * columns, so each Rect is built as (y, x, …). Unlike rows, columns add no 40-pixel spacing.
     */
    private int findVerticalWidth(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom();
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - (getPaddingLeft() + getPaddingRight()), MeasureSpec.getMode(widthMeasureSpec));
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight - getPaddingTop(), MeasureSpec.getMode(heightMeasureSpec));
        int x = getPaddingTop();
        int y = getPaddingLeft();
        viewRectMap.clear();
        int maxWidth = 0;
        for (int i = 0, n = this.getChildCount(); i < n; i++) {
            final View child = getChildAt(i);

            // measure the child

            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
            // determine if we need to go to the next column

            // A child that would pass maxHeight starts a new column: y moves right by maxWidth and
            // x returns to the top padding.
            if (x + child.getMeasuredHeight() > maxHeight) {
                y += maxWidth;
                x = getPaddingTop();
                maxWidth = child.getMeasuredWidth();
            }
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());

            // record the position
            viewRectMap.put(child, new Rect(y, x, y + child.getMeasuredWidth(), x + child.getMeasuredHeight()));
            x += child.getMeasuredHeight();
        }

        // determine our width based on the new contents

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            // Width is settled the way height is in findHorizontalHeight: the content width when
            // UNSPECIFIED, and capped at the spec size when AT_MOST.
            case MeasureSpec.UNSPECIFIED:
                width = y + maxWidth + getPaddingRight();
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(y + maxWidth + getPaddingRight(), width);
                break;
        }
        return width;
    }

    /**
     * Returns the data object of the current selection, or null when the group was built from an
     * empty list.
     */
    public JSONObject getDataObject() {
        return this.dataObject;
    }

    public void setDataObject(JSONObject dataObject) {
        this.dataObject = dataObject;
    }
}
