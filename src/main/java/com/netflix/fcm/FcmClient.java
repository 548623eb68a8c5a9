/*
 * Token client contract: initialize and register take a Context and return an InternalResult,
 * isEnabled is a plain flag, and fetchToken suspends for a String result.
 */
package com.netflix.fcm;

import android.content.Context;

import com.netflix.games.internal.InternalResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FcmClient {
  Object fetchToken(Continuation<? super InternalResult<String>> continuation);

  InternalResult<Unit> initialize(Context context);

  boolean isEnabled();

  InternalResult<Unit> register(Context context, FirebaseCredentials firebaseCredentials);
}
