/*
 * Builds collapsible sections from Android views. generateButtonWithContainer adds a button and a
 * container under a parent and records name to container in a shared JSONObject. A click passes
 * that map to generateContainerData, which shows and refills the clicked container and hides and
 * empties every other one. addContainerRows renders a JSON array as a bordered table, one column
 * layout per key, and the addTextView and linkLayouts helpers build key/value column pairs for
 * placeholder text.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GComponentGenerator {

    public static void generateButtonWithContainer(final Context context, final GLinearLayoutVertical parentLayout, final JSONObject buttonsAndContainerJSONObject, String buttonName, final JSONObject userData) {
        try {
            GButton button = new GButton(context, buttonName, true);
            parentLayout.addView(button);
            final GLinearLayoutHorizontal containerLayout = new GLinearLayoutHorizontal(context, 0,0, 0, 0);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerLayout.setLayoutParams(linearLayoutParams);
            parentLayout.addView(containerLayout);
            // The JSONObject acts as a map from button name to container; reusing a name replaces
            // the earlier container in it.
            buttonsAndContainerJSONObject.put(buttonName, containerLayout);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole map is passed so the sibling sections can be collapsed on each
                    // click.
                    generateContainerData(context, containerLayout, buttonsAndContainerJSONObject, userData);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void generateContainerData(Context context, GLinearLayoutHorizontal containerLayout, JSONObject buttonsAndContainerJSONObject, JSONObject userData) {
        Iterator<String> keyIterator = buttonsAndContainerJSONObject.keys();
        while (keyIterator.hasNext()){
            String key = keyIterator.next();
            try {
                // Matches by the stored container object; every other value must be a
                // GLinearLayoutHorizontal, or the casts below throw.
                if ( buttonsAndContainerJSONObject.get(key).equals(containerLayout) ){
                    containerLayout.setVisibility(View.VISIBLE);
                    containerLayout.removeAllViews();
                    fillContainerData(context, containerLayout, userData, key);
                }else{
                    ((GLinearLayoutHorizontal) buttonsAndContainerJSONObject.get(key)).setVisibility(View.GONE);
                    ((GLinearLayoutHorizontal) buttonsAndContainerJSONObject.get(key)).removeAllViews();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void fillContainerData(Context context, GLinearLayoutHorizontal containerLayout, JSONObject userData, String key) {
        LinearLayout.LayoutParams lpWC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the value column take the remaining width; the key column keeps its
        // default params.
        lpWC.weight = 1;
        GLinearLayoutVertical vlKey = new GLinearLayoutVertical(context, 10,0, 10, 0);
        GLinearLayoutVertical vlValue = new GLinearLayoutVertical(context, 10,0, 10, 0);
        vlValue.setLayoutParams(lpWC);
        // The named branches add nothing, so those sections stay empty after being cleared; "User
        // Detail" with null userData matches no branch and reaches the placeholder.
        if ( key.equals("User Detail") && userData != null ){

        }
        else if( key.equals("My Contacts")){

        }
        else if( key.equals("My Companies")){

        }
        else if( key.equals("My Shares")){

        }
        else if( key.equals("My Documents")){

        }
        else if( key.equals("My Skills")){

        }
        else if( key.equals("Organization Details")){

        }
        else if ( key.equals("Contact Details")){

        }
        else if( key.equals("Location Details")){

        }
        else if( key.equals("SARS Details")){

        }
        else if( key.equals("Comodity Details")){

        }
        else if( key.equals("Profile Details")){

        }
        else if( key.equals("My Details")){

        }
        else{
            addTextView(context, vlKey, vlValue, "", "There is no Data");
            // An empty row pair after the message adds spacing under it.
            addTextView(context, vlKey, vlValue, "", "");
            linkLayouts(containerLayout, vlKey, vlValue);
        }
    }

    public static void addContainerRows(Context context, GLinearLayoutHorizontal containerLayout, JSONArray containerRowsJSONArray, String key){
        JSONObject containerColumnsJSONObject = null;
        try {
            // A null or empty array falls through to the "There is no Data" placeholder.
            if ( containerRowsJSONArray != null && containerRowsJSONArray.length() != 0 ){
                containerColumnsJSONObject = new JSONObject();
                // Columns come only from the first row's keys; a key found only in later rows is
                // skipped by the has() check below.
                JSONObject jsonObject = (JSONObject) containerRowsJSONArray.get(0);
                Iterator<String> keysIterator = jsonObject.keys();
                while (keysIterator.hasNext()){
                    String columnName = keysIterator.next();
                    // "ID" is never put in the map, so it gets no header and no cells.
                    if (!columnName.equals("ID")) {
                        LinearLayout.LayoutParams lpWC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpWC.weight = 1;
                        // Weight 1 on each column makes the columns share the width equally.
                        GLinearLayoutVertical vlColumn = new GLinearLayoutVertical(context, 0,0, 0, 0);
                        vlColumn.setLayoutParams(lpWC);
                        containerColumnsJSONObject.put(columnName, vlColumn);

                        GLinearLayoutHorizontal hlColumn = new GLinearLayoutHorizontal(context, 0,0, 0, 0);

                        GradientDrawable tableDrawable = new GradientDrawable();
                        tableDrawable.setColor(Color.WHITE);
                        // Each header and each cell gets a white fill with a one-pixel black
                        // border.
                        tableDrawable.setStroke(1, Color.BLACK);
                        // setBackground exists only from Jelly Bean, so earlier versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            //noinspection Deprecation
                            hlColumn.setBackgroundDrawable(tableDrawable);
                        }
                        else {
                            hlColumn.setBackground(tableDrawable);
                        }

                        TextView textView = new TextView(context);
                        // Underscores become spaces, e.g. "First_Name" shows as "First Name".
                        textView.setText(columnName.replace("_", " "));
                        textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                        textView.setPadding(20, 0, 20, 0);
                        hlColumn.addView(textView);
                        ((GLinearLayoutVertical) containerColumnsJSONObject.get(columnName)).addView(hlColumn);

                    }
                }

                // Cells are appended row by row under their column's header; a row without some
                // column adds no cell to it.
                for(int i = 0; containerRowsJSONArray.length() > i; i++){
                    jsonObject = (JSONObject) containerRowsJSONArray.get(i);
                    keysIterator = jsonObject.keys();
                    while (keysIterator.hasNext()){
                        String columnName = keysIterator.next();
                        if (containerColumnsJSONObject.has(columnName)) {
                            GLinearLayoutHorizontal hlColumn = new GLinearLayoutHorizontal(context, 0,0, 0, 0);

                            GradientDrawable tableDrawable = new GradientDrawable();
                            tableDrawable.setColor(Color.WHITE);
                            tableDrawable.setStroke(1, Color.BLACK);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                //noinspection Deprecation
                                hlColumn.setBackgroundDrawable(tableDrawable);
                            }
                            else {
                                hlColumn.setBackground(tableDrawable);
                            }

                            TextView textView = new TextView(context);
                            // Values are shown via toString, so JSONObject.NULL shows as "null".
                            textView.setText(jsonObject.get(columnName).toString());
                            textView.setPadding(20, 0, 20, 0);
                            hlColumn.addView(textView);
                            ((GLinearLayoutVertical) containerColumnsJSONObject.get(columnName)).addView(hlColumn);
                        }
                    }
                }
                // Each column layout is added to the container once, after all of its cells exist.
                keysIterator = containerColumnsJSONObject.keys();
                while (keysIterator.hasNext()){
                    String columnName = keysIterator.next();
                    containerLayout.addView(((GLinearLayoutVertical) containerColumnsJSONObject.get(columnName)));
                }
            }
            else {
                GLinearLayoutVertical vlKey = new GLinearLayoutVertical(context, 0,0, 0, 0);
                GLinearLayoutVertical vlValue = new GLinearLayoutVertical(context, 0,0, 0, 0);
                addTextView(context, vlKey, vlValue, "", "There is no Data");
                addTextView(context, vlKey, vlValue, "", "");
                linkLayouts(containerLayout, vlKey, vlValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void linkLayouts(GLinearLayoutHorizontal parentView, GLinearLayoutVertical vlKey, GLinearLayoutVertical vlValue){
        // Key column first, then value column, left to right.
        parentView.addView(vlKey);
        parentView.addView(vlValue);
    }

    /**
     * Adds one view to each column so key and value rows stay paired; a null value shows as empty
     * text.
     */
    public static void addTextView(Context context, GLinearLayoutVertical vlKey, GLinearLayoutVertical vlValue, String key, Object value){
        TextView textView = new TextView(context);
        textView.setText(key);
        textView.setGravity(Gravity.RIGHT);
        vlKey.addView(textView);
        addTextView(context, vlValue, value!= null?value.toString():"", false);
    }

    public static void addTextView(Context context, GLinearLayoutVertical vl, String text, boolean bold){
        TextView textView = new TextView(context);
        textView.setText(text);
        if (bold){
            // The fake-bold flag is set only when bold is true.
            textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        vl.addView(textView);
    }
}
