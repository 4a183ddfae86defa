/*
 * A button that sets its own label and LinearLayout params when it is built. It is either full
 * width with only a bottom margin, or wrap-content with equal margins on all four sides.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

public class GButton extends androidx.appcompat.widget.AppCompatButton {

    public GButton(Context context, String name, boolean isWrapContent) {
        super(context);
        LinearLayout.LayoutParams params = null;
        // A true flag gives MATCH_PARENT width, not wrap-content.
        if(isWrapContent) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 2 is scaled by density through pxToDp, so at density 2.0 the margin is 4 pixels.
            params.setMargins(0, 0, 0, GAndroid.pxToDp(context.getResources(), 2));
        }
        else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(GAndroid.pxToDp(context.getResources(), 2), GAndroid.pxToDp(context.getResources(), 2), GAndroid.pxToDp(context.getResources(), 2), GAndroid.pxToDp(context.getResources(), 2));
        }

        this.setLayoutParams(params);
        this.setText(name);
    }
}
