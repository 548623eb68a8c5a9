/*
 * Builds the HTTP POST body and URL for a Widevine provisioning request by overriding two hooks of
 * ProvisionRequestTask. The raw request bytes from the MediaDrmClient provision request become a
 * string, which is wrapped in a JSON object under "signedRequest" and sent as the JSON body to the
 * request's own default URL.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.media.drm.MediaDrmClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

final class GoogleWidevineCDMProvisionV3RequestTask extends ProvisionRequestTask {
  GoogleWidevineCDMProvisionV3RequestTask(MediaDrmClient.ProvisionRequest provisioner,
      ProvisionListener widevineProvisioned) {
    super(provisioner, widevineProvisioned);
    Log.d("nf_GoogleWidevineCDMProvisionV3RequestTask", "Google platform Widevine provisioning V3 request");
  }

  @Override
  protected final void addPostBody(HttpPost httpPost) {
    httpPost.setHeader("Content-Type", "application/json");
    JSONObject wrapper = new JSONObject();
    try {
      // new String(byte[]) decodes with the platform default charset, so the request bytes are
      // expected to be text.
      wrapper.put("signedRequest", new String(provisionRequest.getData()));
      StringEntity postingString = new StringEntity(wrapper.toString());
      httpPost.setEntity(postingString);
    } catch (JSONException | UnsupportedEncodingException e) {
      Log.error("nf_GoogleWidevineCDMProvisionV3RequestTask", "Failed to set signed request", e);
    }
  }

  @Override
  protected final String getUrl() {
    return provisionRequest.getDefaultUrl();
  }
}
