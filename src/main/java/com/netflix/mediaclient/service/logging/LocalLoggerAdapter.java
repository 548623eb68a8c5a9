/*
 * Routes the logging library's local debug, error and trace messages to the app's Log under one
 * shared TAG, and reports debug status from the build type. Its static decodeString also produces
 * the strings that every class in this package stores in static fields.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.Platform;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.DebugUtils;

class LocalLoggerAdapter implements Platform.LocalLogger {
   static String TAG;
   public static char[] decodeTable;
   final AppPlatform platform;

   static {
      initStrings(false);
   }

   public LocalLoggerAdapter(AppPlatform platform) {
      this.platform = platform;
   }

   // XORs each character with a generated key table, built on first use
   public static String decodeString(String encoded) {
      int index = 0;
      if(decodeTable == null) {
         // The table has 32767 entries, so input longer than that would index past it. The modulo
         // keeps each entry in 0..62, so only the low six bits of a character change.
         decodeTable = new char[32767];
         int key = 3;

         for(int position = 0; position < 32767; ++position) {
            key = (key + (key ^ position) + 81) % 63;
            decodeTable[position] = (char)key;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] source = encoded.toCharArray();

      for(; index < encoded.length(); ++index) {
         // The decoded array starts zeroed, so adding the XOR result is the same as assigning it.
         decoded[index] += (char)(source[index] ^ decodeTable[index]);
      }

      return new String(decoded);
   }

   public static void initStrings(boolean reinit) {
      if(reinit) {
         initStrings(false);
      }

      TAG = decodeString("");
   }

   @Override
   public void debug(String message) {
      Log.debug(TAG, message);
   }

   @Override
   public void debug(String format, Object ... args) {
      Log.debugFormatted(TAG, format, args);
   }

   @Override
   public void error(String message) {
      Log.error(TAG, message);
   }

   @Override
   public void error(String format, Object ... args) {
      Log.errorFormatted(TAG, format, args);
   }

   public void error(Throwable throwable, String message) {
      Log.errorWithThrowable(TAG, throwable, message);
   }

   public void error(Throwable throwable, String format, Object ... args) {
      Log.errorWithThrowableFormatted(TAG, throwable, format, args);
   }

   @Override
   public boolean isDebug() {
      // Reflects the build type, not whether Log is currently emitting debug output.
      return DebugUtils.isDebugBuild();
   }

   public void trace(String message) {
      Log.verbose(TAG, message);
   }

   public void trace(String format, Object ... args) {
      Log.verboseFormatted(TAG, format, args);
   }
}
