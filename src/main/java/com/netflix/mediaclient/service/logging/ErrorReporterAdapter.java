/*
 * Receives handled exceptions from the logging library for the AppPlatform it was built with. All
 * three overloads have empty bodies, so these reports go nowhere.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.Platform;

class ErrorReporterAdapter implements Platform.ErrorReporter {
   final AppPlatform platform;

   public ErrorReporterAdapter(AppPlatform platform) {
      this.platform = platform;
   }

   @Override
   public void logHandledException(String message) {
   }

   @Override
   public void logHandledException(String message, Throwable throwable) {
   }

   @Override
   public void logHandledException(Throwable throwable) {
   }
}
