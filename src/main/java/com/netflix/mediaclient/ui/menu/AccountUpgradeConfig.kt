/*
 * Publishes a fetched account upgrade config only when the fetch succeeded.
 */
package com.netflix.mediaclient.ui.menu

internal fun MenuSettingsViewModel.postAccountUpgradeConfig(fetchResult: MenuRepository.FetchAccountUpgradeConfigResult) {
    if (fetchResult.status.isSucceeded()) {
        val config = fetchResult.config
        // A successful result with a null config also posts nothing.
        if (config != null) {
            this._accountUpgradeConfig.postValue(config)
        }
    }
}
