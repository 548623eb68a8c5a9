/*
 * Adapts one map entry, a header name to a list of values, into an Apache Header whose value joins
 * those values with semicolons. It also holds the decode helper that MslHurlStack and
 * MslLogoutListener use for their strings, built like the sibling helper but with 112 as the step
 * constant.
 */
package com.netflix.mediaclient.service.msl.volley;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

class MapEntryHeader implements Header {
  public static char[] decodeTable;

  final Map.Entry entry;

  // Decodes a string by XOR-ing it with a lazily generated key stream
  public static String decode(String encoded) {
    if (decodeTable == null) {
      {
        decodeTable = new char[32767];
        int k = 3;

        for (int i = 0; i < 32767; ++i) {
          {
            k = ((k + (k ^ i)) + 112) % 63;
            decodeTable[i] = (char) k;
          }
        }
      }
    }

    char[] chars = new char[encoded.length()];
    char[] key = encoded.toCharArray();

    for (int i = 0; i < encoded.length(); i++) {
      chars[i] = (char) (chars[i] + (key[i] ^ decodeTable[i]));
    }

    return new String(chars);
  }

  public MapEntryHeader(Map.Entry headerEntry) {
    entry = headerEntry;
  }

  public HeaderElement[] getElements() {
    // No parsing into elements; callers always get an empty array.
    return new HeaderElement[] {};
  }

  @Override
  public String getName() {
    // Concatenating with an empty string turns a null key into the text "null".
    return "" + (String) entry.getKey();
  }

  @Override
  public String getValue() {
    // A null value list throws NullPointerException. An empty list yields an empty string, and
    // ["a", "b"] yields "a;b".
    List<String> values = (List) entry.getValue();
    boolean first = true;
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < values.size(); i++) {
      if (first) {
        first = false;
      } else {
        sb.append(";");
      }

      sb.append((String) values.get(i));
    }

    return sb.toString();
  }
}
