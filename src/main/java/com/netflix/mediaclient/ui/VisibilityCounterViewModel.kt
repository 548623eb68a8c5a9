package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/** Holds the scope of the base screen's background work for as long as the screen lives. */
class VisibilityCounterViewModel : ViewModel()
