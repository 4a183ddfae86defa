/*
 * Keeps a response code that is 0 until showMessageDialog is called. GHTTPConnect calls it to
 * report request errors.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

public class GMessageDialog {
    int response = 0;

    // No dialog is shown; the response is set to 1 right away
    public GMessageDialog showMessageDialog(String title, String buttonLabel, String message) {
        response = 1;
        return this;
    }

    public int getResponse() {
        return response;
    }
}
