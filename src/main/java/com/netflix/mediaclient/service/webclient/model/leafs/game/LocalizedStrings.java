/*
 * Holds one Gson-mapped localized text value and also provides a static XOR decoder built on a
 * lazily filled key table.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

/**
 * Class used for the localized strings within the various models.
 */
public class LocalizedStrings {

    @SerializedName("value")
    public String value;
    public static char[] decodeTable;

    /**
     * Builds the 32767-entry table on the first call, then XORs each input char with the table
     * entry at the same index; input length must not exceed the table size.
     */
    public static String xorDecode(String s)
    {
        if(decodeTable == null) {

            decodeTable = new char[32767];
            char c2 = '\003';
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous one and on its index, and the mod 63 keeps
                // every entry between 0 and 62.
                c2 = (char) ((c2 + (c2 ^ i) + 8) % 63);
                decodeTable[i] = c2;
            }
        }
        char[] ac = new char[s.length()];
        char[] ac1 = s.toCharArray();
        for(int i = 0; i < s.length(); i++)
            ac[i] += ac1[i] ^ decodeTable[i];

        return new String(ac);
    }
}
