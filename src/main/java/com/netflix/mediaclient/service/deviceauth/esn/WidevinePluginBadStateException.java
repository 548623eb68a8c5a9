/*
 * Checked exception type that also holds the static string decoder the other classes in this
 * package call to set their constants and log text.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

public class WidevinePluginBadStateException extends Exception {
    public static char[] decodeTable;

    public WidevinePluginBadStateException() {
    }

    public WidevinePluginBadStateException(String message) {
        super(message);
    }

    // Decodes an obfuscated string by XOR with a lazily generated table.
    public static String decryptString(String data) {
        // The 32767-entry table is built on first use and then shared. Each entry is the running
        // value k, which the modulo keeps in 0..62.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                k = (k + (k ^ i) + 50) % 63;
                decodeTable[i] = (char) k;
            }
        }
        char[] retval = new char[data.length()];
        char[] c = data.toCharArray();
        for (int i2 = 0; i2 < data.length(); i2++) {
            // retval starts zeroed, so each output char is the input char XORed with the table
            // entry at the same index. The result depends only on position, not on earlier
            // characters.
            retval[i2] = (char) (retval[i2] + (c[i2] ^ decodeTable[i2]));
        }
        return new String(retval);
    }
}
