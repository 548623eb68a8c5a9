package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/**
 * Holds the scope of the base screen's background work for as long as the screen lives, and counts
 * the screen among the SDK's visible ones (UiVisibilityManager) from its creation until it is
 * cleared, so a configuration change does not count it twice.
 */
class VisibilityCounterViewModel : ViewModel() {
    init {
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        UiVisibilityManager.decrementActivityCounter()
    }
}
