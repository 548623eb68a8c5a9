/*
 * A RuntimeException with no added constructors whose static decode builds a 32767-entry table,
 * each value ((i + (i ^ j)) + 116) % 63.
 */
package com.netflix.mediaclient.service.msl.client;

public class ProfileSwitchFailedException extends RuntimeException {
  public static char[] decodeTable;

  // Decodes a string by XOR-ing it with a lazily generated key stream
  public static String decode(String input) {
    if (decodeTable == null) {
      decodeTable = new char[32767];
      int i = 3;

      for (int j = 0; j < 32767; ++j) {
        i = ((i + (i ^ j)) + 116) % 63;
        decodeTable[j] = (char) i;
      }
    }
    char[] stringChars = new char[input.length()];
    char[] chars = input.toCharArray();
    for (int i = 0; i < input.length(); i++) {
      // Output starts zeroed, so each char becomes the input char XOR the table entry at the same
      // index.
      stringChars[i] = (char) (stringChars[i] + (chars[i] ^ decodeTable[i]));
    }
    return new String(stringChars);
  }
}
