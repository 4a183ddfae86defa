/*
 * Forwards all constructor arguments to SimpleAdapter and adds nothing, so it binds map data to
 * views exactly as SimpleAdapter does.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class WelrilorListAtapter extends SimpleAdapter
{
    public WelrilorListAtapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

}
