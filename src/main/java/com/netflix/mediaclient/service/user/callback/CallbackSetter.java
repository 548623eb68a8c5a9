/*
 * Accepts a StatusCallback from a caller through its single setter.
 */
package com.netflix.mediaclient.service.user.callback;

public interface CallbackSetter {
  void setCallback(StatusCallback statusCallback);
}
