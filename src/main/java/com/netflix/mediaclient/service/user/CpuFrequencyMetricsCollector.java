/*
 * Lazily builds a single LocaleManager from the Context passed on the first call to getInstance,
 * and returns that same instance on every later call.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

public final class CpuFrequencyMetricsCollector {
   private static LocaleManager instance;

   public static LocaleManager getInstance(Context context) {
      // Locking the class object stops two concurrent first calls from each building a
      // LocaleManager, and contexts passed on later calls are ignored.
      synchronized(CpuFrequencyMetricsCollector.class) {
         if(instance == null) {
            instance = new LocaleManager(context);
         }

         LocaleManager result = instance;
         return result;
      }
   }
}
