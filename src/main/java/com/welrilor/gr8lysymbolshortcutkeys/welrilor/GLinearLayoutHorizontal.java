/*
 * A LinearLayout fixed to horizontal orientation, with its padding set when it is built. Each of
 * the four values, in left, top, right, bottom order, first goes through GAndroid.pxToDp with the
 * context's resources. GHTTPConnect's offline dialog uses one to hold its message label.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.widget.LinearLayout;

public class GLinearLayoutHorizontal extends LinearLayout {
    /**
     * Creates an instance of GLinearLayoutHorizontal (Personalized LinearLayout)
     *
     * @param context The full package location for this child class to work
     */
    public GLinearLayoutHorizontal(Context context, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setPadding(GAndroid.pxToDp(context.getResources(), paddingLeft), GAndroid.pxToDp(context.getResources(), paddingTop), GAndroid.pxToDp(context.getResources(), paddingRight), GAndroid.pxToDp(context.getResources(), paddingBottom));
    }
}
