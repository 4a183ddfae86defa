/*
 * A LinearLayout fixed to vertical orientation. Its four padding values, in left, top, right,
 * bottom order, each go through GAndroid.pxToDp with the context's resources before setPadding.
 * The offline dialog in GHTTPConnect uses one as the root view of the dialog.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.widget.LinearLayout;

public class GLinearLayoutVertical extends LinearLayout {

    /**
     * Creates an instance of GLinearLayoutVertical (Personalized LinearLayout)
     *
     * @param context The full package location for this child class to work
     */
    public GLinearLayoutVertical(Context context, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(GAndroid.pxToDp(context.getResources(), paddingLeft), GAndroid.pxToDp(context.getResources(), paddingTop), GAndroid.pxToDp(context.getResources(), paddingRight), GAndroid.pxToDp(context.getResources(), paddingBottom));
    }
}
