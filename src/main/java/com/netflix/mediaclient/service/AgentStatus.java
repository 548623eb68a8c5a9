/*
 * Wraps a required Status and supplies decode, which AgentGraph and PlatformHolder use for their
 * static strings. decode builds a 32767-entry table on its first call and XORs each input char
 * with the table entry at the same index.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/**
 * The status of an agent.
 */
public final class AgentStatus {
    static String nullStatusMessage;
    public static char[] decodeTable;
    public final Status status;

    static {
        initStrings(false);
    }

    /**
     * Create new AgentStatus
     * @param status The status code for this agent.
     * @param agent The agent that is reporting.
     */
    public AgentStatus(final Status status, final Agent agent) {
        // A null status is rejected. A null agent is accepted.
        if ( status == null ) throw new IllegalArgumentException(nullStatusMessage);
        this.status = status;

        if ( agent != null ) {
            agent.getAgentName();
        }
    }

    public static String decode(String pEncodedStr)
    {

        // The table is built once and kept in the static field. Each entry depends only on its
        // index, so every call uses the same mapping.
        if (decodeTable == null)
        {
            decodeTable = new char[32767];
            int modBase = 63;
            int y = 3;
            int z = 20;

            for (int i = 0; i < 32767; i++)
            {
                y = (y ^ i) + y + z;
                y %= modBase;
                decodeTable[i] = (char)(y);
            }
        }


        char[] decodedArray = new char[pEncodedStr.length()];

        char[] encodedArray = pEncodedStr.toCharArray();

        // decodedArray starts as zeros, so += stores the XOR result. Input longer than 32767 chars
        // runs past the table and throws ArrayIndexOutOfBoundsException. Applying decode to its
        // own output returns the input, since a second XOR with the same entry undoes the first.
        for (int i = 0; i < pEncodedStr.length(); i++)
        {
            int b = decodeTable[i];
            decodedArray[i] += (encodedArray[i] ^ b);
        }

        return new String(decodedArray);
    }


    public static void initStrings(boolean look) {
        if (look) {
            initStrings(false);
        }
       nullStatusMessage = decode("");
    }
}
