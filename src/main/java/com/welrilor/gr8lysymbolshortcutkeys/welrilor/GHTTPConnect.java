/*
 * Sends form-encoded POST requests over HttpsURLConnection to a URL given on each call and reads
 * back only the first line of the reply. getPHPData and getPHPValue first ask the Context for the
 * active network and return null when it is not connected. getPHPData wraps a JSON string as the
 * command field and parses a reply that starts with "{" into a JSONObject, while getPHPValue posts
 * the raw string and returns the line as it is. The static insertData, updateData and deleteData
 * build or take a command, post it the same way and return a boolean. Each request runs in the
 * same order: open the connection, set the headers, write the body, read the input stream, then
 * disconnect in finally. IOExceptions from the write step go to GMessageDialog and, in most
 * methods, to the logger.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.welrilor.gr8lysymbolshortcutkeys.IndexActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GHTTPConnect {
    /**
     * Used to reach the connectivity service and to build and close the offline dialog; the static
     * methods have no instance, so they never reach it.
     */
    private final Context context;

    /**
     * Constructor for GHTTPConnect
     *
     * @param context Context passed
     */
    public GHTTPConnect(Context context) {
        this.context = context;
    }

    /**
     * Returns PHP data as JSONObject
     *
     * @param pData The JSON string to send with Http request as POST data and read response
     * @param dbURL Request URL address location
     */
    public JSONObject getPHPData(String pData, String dbURL, boolean isLogin) {
        // Stays null unless the device is connected, a first reply line arrives, that line starts
        // with "{", and it parses as a JSONObject.
        JSONObject ret = null;

        // connectivity check
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network; when offline the whole
        // request is skipped and null comes back, after the offline dialog when isLogin is true.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            HttpsURLConnection conn = null;
            try {
                TLSSocketFactory socketFactory = new TLSSocketFactory();
                URL url = new URL(dbURL);

                // pData is parsed and written out again, so a malformed string throws
                // JSONException before any connection opens. The result is URL-encoded into the
                // single form field command; for example {"a":1} becomes
                // command=%7B%22a%22%3A1%7D.
                String param = "command=" + URLEncoder.encode(new JSONObject(pData).toString(), "UTF-8");
                conn = (HttpsURLConnection) url.openConnection();
                // Creating TLSSocketFactory is the step that can throw NoSuchAlgorithmException or
                // KeyManagementException. The connection uses it for its TLS sockets instead of
                // the default factory.
                conn.setSSLSocketFactory(socketFactory);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Applet");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // URL encoding leaves only ASCII characters, so param.length() equals the number
                // of bytes written below.
                conn.setRequestProperty("Content-Length", "" + param.length());
                // getOutputStream also opens the connection, so DNS, socket and TLS failures show
                // up here as an IOException.
                conn.getOutputStream().write(param.getBytes());
            } catch (IOException e) {
                // A timeout is told apart only by the text of the exception; any other IOException
                // passes its whole toString to the dialog.
                if (e.toString().contains("Connection timed out:"))
                    new GMessageDialog().showMessageDialog("Error", "Retry", "Connection timed out");
                else
                    new GMessageDialog().showMessageDialog("Error", "Error", e.toString());
                // LOG
                Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            try {
                if (conn == null) return ret;
                // getInputStream throws an IOException for HTTP error status codes, which lands in
                // the catch below. Only one line is read, and anything after it is ignored.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String dbString = in.readLine();

                System.out.println("dbString: ------------------>" + dbString);

                if (dbString != null) {
                    // A line starting with "{" is taken as a JSON object reply. Any other line,
                    // such as a plain-text server message, is only printed, and the method returns
                    // null.
                    if (dbString.startsWith("{")) {
                        // Server result
                        try {
                            ret = new JSONObject(dbString);                     //Server response JSON
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Error
                        System.out.println("Error message : " + dbString);
                    }
                }
            } catch (IOException e) {
                // LOG
                Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
            } finally {
                if (conn != null) {
                    // Runs on every path, including after a failed read, so the connection is
                    // always released.
                    conn.disconnect();
                }
            }
        } else if (isLogin) {
            offlineDialog();
        }
        return ret;
    }

    /**
     * Returns PHP value as String
     *
     * @param pData The string to send with Http request as POST data and read response
     * @param dbURL Request URL address location
     */
    public String getPHPValue(String pData, String dbURL, boolean debug) {
        // Returns the first reply line unchanged. It returns null when offline, when the reply is
        // empty or when reading fails. Unlike getPHPData, pData is sent as the raw body with no
        // command= wrapping or encoding, so the caller must supply form-encoded text.
        String ret = null;

        // connectivity check
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            HttpsURLConnection conn = null;
            try {
                TLSSocketFactory socketFactory = new TLSSocketFactory();
                URL url = new URL(dbURL);

                conn = (HttpsURLConnection) url.openConnection();
                conn.setSSLSocketFactory(socketFactory);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Applet");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Content-Length counts characters, so pData must be ASCII for it to match the
                // bytes written; "é" is 1 character but 2 bytes in UTF-8.
                conn.setRequestProperty("Content-Length", "" + pData.length());

                // permitAll lifts StrictMode's checks for this thread, so the write and the read
                // below are not rejected when called on the main thread. The policy stays set for
                // the thread afterwards.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }

                conn.getOutputStream().write(pData.getBytes());

            } catch (IOException e) {
                if (e.toString().contains("Connection timed out:"))
                    new GMessageDialog().showMessageDialog("Error", "Retry", "Connection timed out");
                else
                    new GMessageDialog().showMessageDialog("Error", "Error", e.toString());
                // LOG
                Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            try {
                if (conn == null) return ret;
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String dbString = in.readLine();

                // debug only controls printing and has no effect on the return value.
                if (debug)
                    System.out.println("Value from server: " + dbString);

                if (dbString != null) {
                    // Server result
                    ret = dbString;
                }
            } catch (IOException e) {
                // LOG
                Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return ret;
    }

    /**
     * Shows a dialog that cannot be cancelled and asks whether to go on offline. "Offline Mode"
     * only dismisses it, while "Cancel" finishes the context and ends the process, so the context
     * must be an IndexActivity.
     */
    private void offlineDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Internet Down");

        // Back presses and taps outside the dialog do not close it, so the user has to press one
        // of the two buttons.
        alertDialogBuilder.setCancelable(false);

        GLinearLayoutVertical dialogLayout = new GLinearLayoutVertical(context, 0, 0, 0, 0);

        GLabel label1Text = new GLabel(context, "There are no internet connection found, do you wan't to go in offline mode? You will have to login for the notification to work when this device have internet access again.", 5, 0, 10, 0);
        GLinearLayoutHorizontal dialogLabel = new GLinearLayoutHorizontal(context, 5, 0, 10, 0);

        dialogLabel.addView(label1Text);
        dialogLayout.addView(dialogLabel);
        alertDialogBuilder.setView(dialogLayout);

        // Registering the button is what creates it. The click handler that matters is attached
        // after show(), when getButton can return the button.
        alertDialogBuilder.setPositiveButton("Offline Mode", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((IndexActivity) context).finish();
                // Once the activity is finishing, the process itself is ended with status 0.
                System.exit(0);
            }
        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // getButton returns the button only after show(). Setting a View listener on it replaces
        // the DialogInterface one, so the dialog closes only through the dismiss call below.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Unlike getPHPData, pData is not checked as JSON, there is no connectivity check, and the
     * connection keeps the default TLS socket factory.
     */
    public static boolean insertData(String pData, String dbURL) {
        boolean ret = true;

        HttpsURLConnection conn = null;
        try {
            URL url = new URL(dbURL);
            String param = "command=" + URLEncoder.encode(pData, "UTF-8");
            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Applet");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", "" + param.length());
            conn.getOutputStream().write(param.getBytes());

        } catch (IOException e) {
            if (e.toString().contains("Connection timed out:"))
                new GMessageDialog().showMessageDialog("Error", "Retry", "Connection timed out");
            else
                new GMessageDialog().showMessageDialog("Error", "Error", e.toString());
            // LOG
            Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
        }
        try {
            if (conn == null) return false;
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String dbString = in.readLine();

            // Only the server's success line makes this return true
            ret = "\ufeffInsert/Update successful".equals(dbString);

        } catch (IOException e) {
            ret = false;
            // LOG
            Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return ret;
    }

    /**
     * Posts an update command built from the arguments: table goes under operation, column under
     * in, value under val and updateVal under upval. For example ("users","id","7","x") sends
     * query=update, operation=users, in=id, val=7 and upval=x. The result is worked out as in
     * insertData.
     */
    public static boolean updateData(String table, String column, String value, String updateVal, String dbURL) {
        boolean ret = true;

        HttpsURLConnection conn = null;
        try {
            URL url = new URL(dbURL);
            JSONObject command = new JSONObject();
            command.put("query", "update");
            command.put("operation", table);
            command.put("in", column);
            command.put("val", value);
            command.put("upval", updateVal);
            // The field values are encoded together with the JSON, so characters such as & or =
            // inside them cannot split the form body.
            String param = "command=" + URLEncoder.encode(command.toString(), "UTF-8");
            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Applet");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", "" + param.length());
            conn.getOutputStream().write(param.getBytes());

        } catch (IOException e) {
            if (e.toString().contains("Connection timed out:"))
                new GMessageDialog().showMessageDialog("Error", "Retry", "Connection timed out");
            else
                new GMessageDialog().showMessageDialog("Error", "Error", e.toString());
            // LOG
            Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (conn == null) return false;
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String dbString = in.readLine();

            // Only the server's success line makes this return true
            ret = "\ufeffInsert/Update successful".equals(dbString);

        } catch (IOException e) {
            ret = false;
            // LOG
            Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return ret;
    }

    /**
     * Posts a delete command with table under operation and id under in. A failed write here shows
     * the dialog but is not sent to the logger.
     */
    public static boolean deleteData(String table, String id, String dbURL) {
        boolean ret = true;

        HttpsURLConnection conn = null;
        try {
            URL url = new URL(dbURL);
            JSONObject command = new JSONObject();
            command.put("query", "delete");
            command.put("operation", table);
            command.put("in", id);
            String param = "command=" + URLEncoder.encode(command.toString(), "UTF-8");
            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Applet");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", "" + param.length());
            conn.getOutputStream().write(param.getBytes());

        } catch (IOException e) {
            if (e.toString().contains("Connection timed out:"))
                new GMessageDialog().showMessageDialog("Error", "Retry", "Connection timed out");
            else
                new GMessageDialog().showMessageDialog("Error", "Error", e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (conn == null) return false;
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String dbString = in.readLine();

            // Only the server's success line makes this return true
            ret = "\ufeffDeletion successful".equals(dbString);

        } catch (IOException e) {
            ret = false;
            // LOG
            Logger.getLogger(GHTTPConnect.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return ret;
    }
}
