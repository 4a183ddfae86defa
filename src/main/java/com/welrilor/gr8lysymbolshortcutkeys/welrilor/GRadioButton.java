/*
 * A radio button that carries the JSON record it stands for and acts as its own click listener. A
 * click stores that record in the owning GRadioGroup, so the group's getDataObject reflects the
 * last button clicked, unless the selection is set another way.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.json.JSONObject;

public class GRadioButton extends AppCompatRadioButton implements View.OnClickListener {
    private final GRadioGroup group;
    private final JSONObject dataObject;

    public GRadioButton(Context context, GRadioGroup group, JSONObject dataObject, String text) {
        super(context);
        this.group = group;
        this.dataObject = dataObject;
        this.setText(text);
        this.setOnClickListener(this);
    }

    public JSONObject getDataObject() {
        return dataObject;
    }

    @Override
    public void onClick(View v) {
        group.setDataObject(dataObject);
    }
}
