/*
 * Posts login and logout notifications to a Handler, so each UserStatusListener in the given set
 * is called on that handler's thread instead of the caller's.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

final class UserStatusNotifier {
   static void notifyLogout(final Handler handler, final Set<UserStatusListener> listeners, final UserAgent.LogoutReason reason) {
      handler.post(new Runnable() {
         public void run() {
            // The set is read when the runnable runs, not when it is posted, so listeners added or
            // removed in between change who is notified.
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
               ((UserStatusListener)iterator.next()).onLogout(reason);
            }

         }
      });
   }

   static void notifyLogin(final Handler handler, final Set<UserStatusListener> listeners) {
      handler.post(new Runnable() {
         public void run() {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
               ((UserStatusListener)iterator.next()).onLogin();
            }

         }
      });
   }
}
