package com.netflix.mediaclient.service.user;

import android.content.Context;

public final class CpuFrequencyMetricsCollector {
   private static CpuFrequencyMetrics instance;

   /**
    * Creates the single instance on the first call; later calls ignore their context and return
    * that same instance.
    */
   public static CpuFrequencyMetrics getInstance(Context context) {
      synchronized(CpuFrequencyMetricsCollector.class) {
         if(instance == null) {
            instance = new CpuFrequencyMetrics(context);
         }

         CpuFrequencyMetrics result = instance;
         return result;
      }
   }
}
