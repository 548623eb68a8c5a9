/*
 * Persists three MSL store JSON strings in app preferences, each under its own key, with one
 * getter and one setter per key. A getter returns null until its matching setter has written a
 * value.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

final class MslStore implements com.netflix.msl.client.a.StringAttributes {
  private final Context context;

  MslStore(Context context) {
    this.context = context;
  }

  @Override
  public String getTitle() {
    // Read side of nf_msl_store_json, which setTitle(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_store_json", null);
  }

  @Override
  public String getValue() {
    // Read side of nf_msl_rsa_store_json, which setValue(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_rsa_store_json", null);
  }

  @Override
  public String getLabel() {
    // Read side of nf_msl_ecc_store_json, which setLabel(String) writes.
    return PreferenceUtils.getString(context, "nf_msl_ecc_store_json", null);
  }

  @Override
  public void setTitle(String json) {
    // Overwrites the earlier value for this key and leaves the other two keys untouched.
    PreferenceUtils.putString(context, "nf_msl_store_json", json);
  }

  @Override
  public void setValue(String json) {
    // Writes only the rsa key; getValue reads it back.
    PreferenceUtils.putString(context, "nf_msl_rsa_store_json", json);
  }

  @Override
  public void setLabel(String json) {
    // Writes only the ecc key; getLabel reads it back.
    PreferenceUtils.putString(context, "nf_msl_ecc_store_json", json);
  }
}
