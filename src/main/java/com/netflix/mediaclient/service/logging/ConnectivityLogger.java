/*
 * Mirrors the device's active network onto the shared Logger, so events carry a connection context
 * that matches the current network type. updateConnectionContext reads the active network from
 * ConnectivityManager. It adds the context for that network's type when the network is connected
 * or connecting, and removes the other two connection contexts. When there is no connectivity
 * service or no active network, it removes the wired, Wi-Fi and mobile contexts. Tag and message
 * strings come from static fields that initStrings fills at class load.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.mediaclient.Log;

public final class ConnectivityLogger {
   static String CONNECTED;
   static String CONNECTIVITY_SERVICE;
   static String NO_ACTIVE_MSG;
   static String NO_NETWORK_MSG;
   static String TAG;
   static String TYPE;
   static String UNKNOWN_TYPE_MSG;
   static String UPDATE_MSG;

   static {
      initStrings(false);
   }

   public static void initStrings(boolean reinit) {
      if(reinit) {
         initStrings(false);
      }

      TAG = LocalLoggerAdapter.decodeString("");
      NO_ACTIVE_MSG = LocalLoggerAdapter.decodeString("");
      UPDATE_MSG = LocalLoggerAdapter.decodeString("");
      CONNECTIVITY_SERVICE = LocalLoggerAdapter.decodeString("");
      UNKNOWN_TYPE_MSG = LocalLoggerAdapter.decodeString("");
      TYPE = LocalLoggerAdapter.decodeString("");
      NO_NETWORK_MSG = LocalLoggerAdapter.decodeString("");
      CONNECTED = LocalLoggerAdapter.decodeString("");
   }

   public static void updateConnectionContext(Context context) {
      Context applicationContext = context.getApplicationContext();
      Log.debug(TAG, UPDATE_MSG);
      // The cast assumes the system service named by CONNECTIVITY_SERVICE is a
      // ConnectivityManager. A null result takes the branch that clears every connection context.
      ConnectivityManager connectivityManager = (ConnectivityManager)applicationContext.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
      if(connectivityManager == null) {
         Log.warn(TAG, NO_NETWORK_MSG);

         Logger noServiceLogger = Logger.INSTANCE;
         noServiceLogger.removeExclusiveContext(WiredConnection.class);
         noServiceLogger.removeExclusiveContext(WifiConnection.class);
         noServiceLogger.removeExclusiveContext(MobileConnection.class);
      } else {
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         if(networkInfo == null) {
            Log.warn(TAG, NO_ACTIVE_MSG);
            Logger noNetworkLogger = Logger.INSTANCE;
            noNetworkLogger.removeExclusiveContext(WiredConnection.class);
            noNetworkLogger.removeExclusiveContext(WifiConnection.class);
            noNetworkLogger.removeExclusiveContext(MobileConnection.class);
         } else {
            // A network that is still connecting counts as connected, so its context can be added
            // before the link is fully up.
            boolean connected = networkInfo.isConnectedOrConnecting();
            int type = networkInfo.getType();
            // The message is built only when debug logging is enabled, which skips the string
            // building otherwise.
            if(Log.isLoggable) {
               String connectedLabel = CONNECTED;
               boolean connectedValue = connected;
               String typeLabel = TYPE;
               String message = new StringBuilder(connectedLabel).append(connectedValue).append(typeLabel).append(type).toString();
               Log.debug(TAG, message);
            }

            // 0 and 6 are mobile, 1 is Wi-Fi, 9 is Ethernet
            if(type != 0) {
               if(type != 1) {
                  if(type != 6) {
                     // An unrecognised type only logs and then returns at the end of this block,
                     // so whatever connection contexts were set earlier stay in place.
                     if(type != 9) {
                        String unknownMessage = new StringBuilder(UNKNOWN_TYPE_MSG).append(type).toString();
                        Log.debug(TAG, unknownMessage);
                     } else {
                        // A disconnected wired network removes its own context, and the Wi-Fi and
                        // mobile contexts are dropped too, so no connection context remains.
                        if(connected) {
                           Logger.INSTANCE.addContext(new WiredConnection());
                        } else {
                           Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                        }

                        Logger wiredLogger = Logger.INSTANCE;
                        wiredLogger.removeExclusiveContext(WifiConnection.class);
                        wiredLogger.removeExclusiveContext(MobileConnection.class);
                     }

                     return;
                  }

                  // Type 6 skips the inner block and lands here, where it is handled like type 0.
                  // It adds or drops the mobile context, then falls past the Wi-Fi branch to the
                  // cleanup that removes the wired and Wi-Fi contexts.
                  if(connected) {
                     Logger.INSTANCE.addContext(new MobileConnection());
                  } else {
                     Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                  }
               } else {
                  if(connected) {
                     Logger.INSTANCE.addContext(new WifiConnection());
                  } else {
                     Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                  }

                  Logger wifiLogger = Logger.INSTANCE;
                  wifiLogger.removeExclusiveContext(WiredConnection.class);
                  wifiLogger.removeExclusiveContext(MobileConnection.class);
                  // Returning here keeps the Wi-Fi path out of the mobile cleanup that follows.
                  return;
               }

               Logger mobileLogger = Logger.INSTANCE;
               mobileLogger.removeExclusiveContext(WiredConnection.class);
               mobileLogger.removeExclusiveContext(WifiConnection.class);
            } else {
               // Type 0 takes the same steps as type 6 in the branch above.
               if(connected) {
                  Logger.INSTANCE.addContext(new MobileConnection());
               } else {
                  Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
               }

               Logger mobileLogger = Logger.INSTANCE;
               mobileLogger.removeExclusiveContext(WiredConnection.class);
               mobileLogger.removeExclusiveContext(WifiConnection.class);
            }
         }
      }
   }
}
