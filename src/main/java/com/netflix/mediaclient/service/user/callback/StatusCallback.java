/*
 * Single-method listener that is handed a Status through onStatus.
 */
package com.netflix.mediaclient.service.user.callback;

import com.netflix.mediaclient.android.app.Status;

public abstract interface StatusCallback
{
  public abstract void onStatus(Status status);
}
