/*
 * Exposes device identity and settings from DeviceAuthAgent to the MSL client. ESN, ESN prefix,
 * keyset id, model group and device id are read from the agent, and received ESN and SSO values
 * are handed back to it. Retry count and timeout are fixed values. The metrics config comes from a
 * static method that is found in ReflectionCache first and resolved only when absent.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.reflect.ReflectionCache;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.util.DebugUtils;

import java.lang.reflect.Method;

public final class MslPlatformAdapter
  implements com.netflix.msl.client.a.ClientContext
{
  private final DeviceAuthAgent deviceAuth;
  private final com.netflix.msl.client.a.ContextPairProvider metrics;
  
  public MslPlatformAdapter(DeviceAuthAgent deviceAuth)
  {
    this.deviceAuth = deviceAuth;
    // Built once from the agent's context and returned by every getConfig call.
    metrics = new MslClientConfiguration(deviceAuth.getContext());
    }
  
  @Override
  public String getLocale() {
    return deviceAuth.getDeviceInfo().getEsn();
  }
  
  @Override
  public int getRetryCount() {
    return 1000;
  }
  
  @Override
  public com.netflix.msl.client.a.ContextPairProvider getConfig() {
    return metrics;
  }
  
  @Override
  public int getTimeout() {
    return 60000;
  }
  
  @Override
  public String getBaseUrl() {
    return deviceAuth.getDeviceInfo().getEsnPrefix();
  }
  
  @Override
  public String getAppName() {
    return deviceAuth.getKeysetId();
  }
  
  @Override
  public Context getAndroidContext() {
    return (deviceAuth.getContext());
  }
  
  @Override
  public void setLocale(String esn)
  {
    // Hands the ESN to the agent rather than storing it, so this and getLocale meet only through
    // DeviceAuthAgent.
    deviceAuth.onDeviceIdReceived(esn);
  }
  
  // Resolves a static method taking a Context by reflection and invokes it.
  @Override
  public com.netflix.msl.a.CompositeMetrics getMetricsConfig() {
    try {
      Context context = deviceAuth.getContext();
      try {
        // invoke receives a null target, so the resolved method must be static and take a single
        // Context.
        Object[] args = {context};
        Object cached = ReflectionCache.getCached(283848652);
        return (com.netflix.msl.a.CompositeMetrics) ((Method) (cached == null
            ? ReflectionCache.resolveMethod((char) (49774
            - (ViewConfiguration.getScrollDefaultDelay() >> 16)), Color.argb(0, 0, 0, 0) + 35,
            86 - Color.red(0), 587185737, false, "getMetric", new Class[]{Context.class}) : cached))
            .invoke(null, args);
      } catch (Throwable e) {
        // Reflection wraps a thrown exception in InvocationTargetException; rethrowing the cause
        // surfaces the method's own failure, and a throwable with no cause is rethrown unchanged.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    } catch (Throwable thrown) {
      // rethrowUnchecked never returns; the throw only satisfies Java's rule that every path must
      // end in a return or a throw.
      throw rethrowUnchecked(thrown);
    }
  }
  
  @Override
  public boolean isLoggingEnabled() {
    return true;
  }
  
  @Override
  public boolean isOffline() {
    return deviceAuth.isReady();
  }
  
  @Override
  public boolean isDebug() {
    return DebugUtils.isDebugBuild();
  }
  
  @Override
  public String getUserAgent() {
    return deviceAuth.getDeviceInfo().getModelGroup();
  }
  
  @Override
  public void setAppName(String keysetId) {
    // Passes the value to the agent's SSO token callback, while getAppName reads the keyset id
    // back from the agent.
    deviceAuth.onSsoTokenReceived(keysetId);
  }
  
  @Override
  public byte[] getSecretKey() {
    return deviceAuth.getDeviceInfo().getDeviceId();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is unchecked under erasure, so the original throwable leaves with its own type
    // even though no checked exception is declared.
    throw (T) thrown;
  }
}
