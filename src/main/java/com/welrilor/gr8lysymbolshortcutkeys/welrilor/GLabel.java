/*
 * A TextView created with its text and four padding values in one call. Each padding value, in
 * left, top, right, bottom order, goes through GAndroid.pxToDp with the context's resources before
 * setPadding, so callers pass the numbers before that conversion.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class GLabel extends AppCompatTextView {
    /**
     * Creates an instance of GLabel (Personalized AppCompatTextView) with string of value
     *
     * @param context The full package location for this child class to work
     * @param str     String to be displayed on this GLabel
     */
    public GLabel(Context context, String str, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super(context);
        this.setText(str);
        this.setPadding(GAndroid.pxToDp(context.getResources(), paddingLeft), GAndroid.pxToDp(context.getResources(), paddingTop), GAndroid.pxToDp(context.getResources(), paddingRight), GAndroid.pxToDp(context.getResources(), paddingBottom));
    }
}
