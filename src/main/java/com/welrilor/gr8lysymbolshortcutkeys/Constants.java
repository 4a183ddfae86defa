package com.welrilor.gr8lysymbolshortcutkeys;

/**
 * Constants for in-app billing: the app's public key and the
 * product identifiers.
 */
public class Constants {

    // Base64-encoded public key associated with the app
    public static final String base64EncodedPublicKey = "";

    // Product identifiers
    public static final String SKU_WELRILOR_YEARLY = "symbolshortcutannualsubscription";

    public static final String SKU_WELRILOR_SIXMONTH = "symbolshortcutsixmonthsubscription";

    public static final String SKU_WELRILOR_THREEMONTH = "symbolshortcutthreemonthsubscription";

    public static final String SKU_WELRILOR_MONTHLY = "symbolshortcutmonthsubscription";

}
