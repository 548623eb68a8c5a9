/*
 * Declares the MSL client agent: credential and user-id-token checks per profile, profile
 * switching that can fail with MslException, data encryption, ESN lookup, mapping MSL error
 * exceptions to an app Status, sending MSLRequest objects, exposing the MSL context, and reset.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

public abstract interface MslClient extends Agent {
	
  public abstract boolean verifyCredentials(String profileId, String userId);

  public abstract byte[] encryptData(byte[] data);

  public abstract String getEsn();
  
  public abstract Status toStatus(MslErrorException exception);

  public abstract boolean hasUserIdToken(String profileId);

  public abstract void sendRequest(MSLRequest request);

  public abstract void switchProfile(String profileId, String userId)
    throws MslException;

  public abstract com.netflix.msl.i.MslContext getMslContext();

  public abstract void reset();
}
