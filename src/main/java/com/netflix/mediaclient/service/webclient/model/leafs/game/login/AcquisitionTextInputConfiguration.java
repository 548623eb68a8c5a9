/*
 * Gson model of one login text field: masking, minimum and maximum length, a validation pattern, a
 * preset value and a localized label. It also hosts the XOR decoder that
 * AcquisitionRecaptchaConfiguration uses for its static labels.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings;

/**
 * This model is used to represent the configuration of an input/text field of an acquisition login.
 */
public class AcquisitionTextInputConfiguration {
    @SerializedName("masked")
    boolean masked;
    @SerializedName("maxLength")
    int maxLength;
    @SerializedName("label")
    LocalizedStrings label;
    @SerializedName("minLength")
    int minLength;
    @SerializedName("validationPattern")
    String validationPattern;
    @SerializedName("value")
    String value;
    /**
     * Shared key table; it is null until the first xorDecode call fills it.
     */
    public static char[] decodeTable;

    /**
     * Same scheme as LocalizedStrings.xorDecode but with 114 instead of 8 in the table step, so
     * the two tables differ and the decoders are not interchangeable.
     */
    public static String xorDecode(String s)
    {
        if (decodeTable == null)
        {
            decodeTable = new char[32767];
            char c2 = '\003';
            for (int i = 0; i < 32767; i++)
            {
                c2 = (char) ((c2 + (c2 ^ i) + 114) % 63);
                decodeTable[i] = c2;
            }
        }
        char[] ac = new char[s.length()];
        char[] ac1 = s.toCharArray();
        // ac starts as all zeros, so += stores the XOR result itself.
        for(int i = 0; i < s.length(); i++)
            ac[i] += ac1[i] ^ decodeTable[i];

        return new String(ac);
    }
}
