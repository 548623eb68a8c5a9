package com.netflix.nfgsdk.visibility;

/**
 * Whether one of the SDK's own screens is shown over the game, and who is told when that changes.
 */
public interface SdkUiVisibility {
    void addSdkUiListener(Listener listener);

    boolean isSdkUiVisible();

    interface Listener {
        void onSdkUiVisible();

        void onSdkUiHidden();
    }
}
