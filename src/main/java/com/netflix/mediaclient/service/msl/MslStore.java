package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * Stores three JSON strings in preferences, one per key. Each key has one getter and one setter
 * here, and a missing key reads as null.
 */
final class MslStore implements com.netflix.msl.client.a.set {
  private final Context context;

  MslStore(Context context) {
    this.context = context;
  }

  @Override
  public String CompositeMetrics() {
    // Read side of nf_msl_store_json, which putMetric(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_store_json", null);
  }

  @Override
  public String putMetric() {
    // Read side of nf_msl_rsa_store_json, which set(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_rsa_store_json", null);
  }

  @Override
  public String set() {
    // Read side of nf_msl_ecc_store_json, which getMetric(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_ecc_store_json", null);
  }

  @Override
  public void putMetric(String json) {
    PreferenceUtils.putString(context, "nf_msl_store_json", json);
  }

  @Override
  public void set(String json) {
    PreferenceUtils.putString(context, "nf_msl_rsa_store_json", json);
  }

  @Override
  public void getMetric(String json) {
    PreferenceUtils.putString(context, "nf_msl_ecc_store_json", json);
  }
}
