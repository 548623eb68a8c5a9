package com.netflix.mediaclient.service.deviceauth.esn;

public interface EsnSource {
}
