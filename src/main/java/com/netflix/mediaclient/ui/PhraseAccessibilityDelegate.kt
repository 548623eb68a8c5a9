/*
 * Accessibility delegate that, after the default node setup, can give the click action a custom
 * phrase and set hint text. A null argument leaves that part at its default.
 */
package com.netflix.mediaclient.ui

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class PhraseAccessibilityDelegate(
  private val activatePhrase: String?,
  private val hintPhrase: String?,
) : AccessibilityDelegateCompat() {

  override fun onInitializeAccessibilityNodeInfo(
    host: View,
    info: AccessibilityNodeInfoCompat,
  ) {
    super.onInitializeAccessibilityNodeInfo(host, info)
    if (activatePhrase != null) {
      // Reusing the ACTION_CLICK id labels the existing click action, so services announce this
      // phrase for it.
      info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
        AccessibilityNodeInfoCompat.ACTION_CLICK,
        activatePhrase,
      ),)
    }
    hintPhrase?.let {
      info.hintText = it
    }
  }
}
