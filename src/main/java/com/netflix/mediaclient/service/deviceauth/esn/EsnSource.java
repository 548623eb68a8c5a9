package com.netflix.mediaclient.service.deviceauth.esn;

/** What holds this device's ESN. */
public interface EsnSource {
    String getEsn();
}
