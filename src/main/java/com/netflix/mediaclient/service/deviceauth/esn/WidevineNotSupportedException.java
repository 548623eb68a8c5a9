package com.netflix.mediaclient.service.deviceauth.esn;

/** Thrown when the device's DRM has no Widevine scheme, so no ESN can be built from it. */
public class WidevineNotSupportedException extends Exception {
    public WidevineNotSupportedException(String message) {
        super(message);
    }
}
