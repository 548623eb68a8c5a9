/*
 * Lets services look up agents by class or by name, or ask to be told when an agent of a class is
 * ready, and reach shared objects such as the handler thread and store API.
 */
package com.netflix.mediaclient.service;

import android.os.HandlerThread;

import com.netflix.mediaclient.android.app.AppComponent;
import com.netflix.nfgsdk.client.NfgSdkClient;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public interface ServiceProvider {
    AppComponent getAppComponent();

    HandlerThread getHandlerThread();

    <T extends Agent> T getAgent(Class<T> clazz);

    Agent getAgent(String name);

    NfgSdkClient getNfgSdkClient();

    <T extends Agent> void getAgent(Class<T> clazz, AgentReadyListener<? super T> agentReadyListener);

    NgpStoreApi getStoreApi();
}
