/*
 * Supplies the MSL client library with its callbacks: profile and user identifiers from UserAgent
 * and preferences, a preference-backed store, network endpoints, and crypto contexts that wrap
 * CryptoManagers. Crypto contexts are cached in a map keyed by crypto type name. The default
 * context is registered at construction, and the others are created lazily under the instance
 * lock. onStart forces an ESN migration flag, then either kills a background process or reports an
 * error. onError forwards failures to crash reporting and to exception logging.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.games.performance.crashreporting.CrashReporterSingleton;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.AppLifecycleState;
import com.netflix.mediaclient.service.config.ServiceConfig;
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManager;
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManagerFactory;
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoType;
import com.netflix.mediaclient.service.deviceauth.crypto.ErrorReporter;
import com.netflix.mediaclient.service.error.source.ErrorSource;
import com.netflix.mediaclient.service.logging.ExceptionLogger;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.ProfileUtils;
import com.netflix.msl.client.a.EndpointProvider;
import com.netflix.msl.client.error.KeyRequestFailedException;

import java.util.HashMap;
import java.util.Map;

public final class MslClientServiceProvider implements com.netflix.msl.client.a.ClientCallbacks {
  private final Context context;
  private final ErrorReporter errorReporter;
  private final AppLifecycleState foregroundChecker;
  private final MslCryptoProvider defaultProvider;
  private final MslEndpoints endpoints;
  private final MslStore store;
  /**
   * After construction, new entries are added only inside getCryptoContext's synchronized block.
   */
  private final Map<String, MslCryptoProvider> providers = new HashMap();

  private final UserAgent userAgent;

  public MslClientServiceProvider(Context context, UserAgent userAgent, ServiceConfig serviceConfig, ErrorReporter errorReporter, AppLifecycleState foregroundTracker)
  {
    this.userAgent = userAgent;
    this.context = context;
    this.errorReporter = errorReporter;
    foregroundChecker = foregroundTracker;
    store = new MslStore(context);
    defaultProvider = new MslCryptoProvider(CryptoManagerFactory.getDefault());
    // Registering the default here means a lookup whose id equals the default's type name hits the
    // cache instead of building a second provider for the same manager.
    providers.put(defaultProvider.getCryptoContextId(), defaultProvider);
    endpoints = new MslEndpoints(serviceConfig);
  }

  @Override
  public void onStop() {
    userAgent.requestMslLogout();
  }

  @Override
  public String getName() {
    // Returns null when no current profile id has been stored under this preference key.
    return PreferenceUtils.getString(context, "useragent_current_profile_id", null);
  }

  @Override
  public String getLabel() {
    // The user id comes from the credential registry of the current profile guid, so it follows
    // profile switches made in UserAgent.
    return userAgent.getMSLUserCredentialRegistry(userAgent.getCurrentProfileGuid()).getUserId();
  }

  @Override
  public String getName(String profileId) {
    return profileId;
  }

  @Override
  public com.netflix.msl.client.a.StringAttributes getSettings() {
    return store;
  }

  @Override
  public EndpointProvider getEndpoint() {
    return endpoints;
  }

  @Override
  public String getDescription() {
    return userAgent.getCurrentProfileGuid();
  }

  @Override
  public void onStart() {
    // The flag is written before the process may be killed below, so it is already persisted when
    // the next start runs.
    PreferenceUtils.putBoolean(context, "nf_drm_force_esn_migration", true);
    // A null foregroundChecker falls to the else branch, so the app is treated as foreground and
    // only an error is reported.
    if ((foregroundChecker != null) && (!foregroundChecker.isInForeground())) {
      Log.d("nf_msl_MslClientServiceProviderImp", "ESN migration:: our app is in background, kill it and execute ESN migration on next app start.");
      DeviceUtils.unmuteAndKillProcess(context);
    } else {
      Log.d("nf_msl_MslClientServiceProviderImp", "ESN migration:: our app is in foreground, log error");
      errorReporter.report(ErrorSource.msl, StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED, null);
    }
  }

  @Override
  public void setDescription(String profileGuid) {
    ProfileUtils.saveProfileGuid(context, profileGuid);
  }

  // Returns the cached provider for a supported crypto type, creating it on first use.
  @Override
  public com.netflix.msl.client.a.MslCryptoContext getCryptoContext(String cdmKeysetId)
  {
    synchronized (this) {
      MslCryptoProvider cdmProvider = null;
      // fromName yields null for an id with no matching CryptoType; the method then returns null
      // and caches nothing.
      CryptoType eSNProviders = CryptoType.fromName(cdmKeysetId);
      if (eSNProviders == null) {
        Log.e("nf_msl_MslClientServiceProviderImp", new StringBuilder().append("getCryptoManagerProvider:: crypto provider ").append(cdmKeysetId).append(" not supported!").toString());
      } else {
        cdmProvider = providers.get(cdmKeysetId);
        CryptoManager eSNProvider;
        if (cdmProvider == null) {
          Log.d("nf_msl_MslClientServiceProviderImp", new StringBuilder().append("getCryptoManagerProvider:: crypto provider ").append(cdmKeysetId).append(" supported, but need to create it first!").toString());
          // Creation can fail and return null, in which case null is returned and no entry is
          // cached, so a later call tries again.
          eSNProvider = CryptoManagerFactory.create(eSNProviders);
          if (eSNProvider == null) {
            Log.e("nf_msl_MslClientServiceProviderImp", new StringBuilder().append("getCryptoManagerProvider:: crypto provider ").append(cdmKeysetId).append(" supported, but unable to create!").toString());
          } else {
            Log.d("nf_msl_MslClientServiceProviderImp", new StringBuilder().append("getCryptoManagerProvider:: crypto provider ").append(cdmKeysetId).append(" supported and created!").toString());
            cdmProvider = new MslCryptoProvider(eSNProvider);
            // Stored under the new provider's type name, so a later call with the same id returns
            // this instance from the cache.
            providers.put(cdmProvider.getCryptoContextId(), cdmProvider);
          }
        } else {
          Log.d("nf_msl_MslClientServiceProviderImp", new StringBuilder().append("getCryptoManagerProvider:: crypto provider ").append(cdmKeysetId).append(" cached!").toString());
        }
      }
      // Null when the id is unsupported or creation failed; otherwise a cached or newly created
      // provider.
      return cdmProvider;
    }
  }

  @Override
  public com.netflix.msl.client.a.MslCryptoContext getDefaultCryptoContext() {
    return defaultProvider;
  }

  @Override
  public com.netflix.msl.keyx.WidevineKeyRequestData getResponse() throws KeyRequestFailedException {
    // A fresh key request is built from the default crypto manager on each call, not from a cached
    // provider, and KeyRequestFailedException propagates to the caller.
    return CryptoManagerFactory.getDefault().getKeyRequest();
  }

  @Override
  public void onError(String msg, Throwable throwable, Map<String, String> data) {
    StringBuilder sb = new StringBuilder();
    // With null data the message ends in ", additionalData=" with nothing after it; otherwise the
    // map's toString is appended, for example "x, additionalData={k=v}".
    sb.append(msg).append(", additionalData=");
    if (data != null) {
      sb.append(data);
    }
    // The wrapper carries the combined message and keeps the original as its cause; the same
    // wrapper goes to both the crash reporter and ExceptionLogger.
    Throwable newThrowable = new Throwable(sb.toString(), throwable);
    CrashReporterSingleton.getCrashReporter().logHandledException(newThrowable);
    ExceptionLogger.log(newThrowable);
  }
}
