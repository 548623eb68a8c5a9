/*
 * Extension helpers that change how accessibility services describe a view by installing an
 * AccessibilityDelegateCompat on it. Each helper replaces the view's current delegate, so calling
 * both on one view keeps only the effect of the last call.
 */
package com.netflix.mediaclient.ui

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import kotlin.jvm.JvmStatic

object AccessibilityUtils {

  @JvmStatic
  fun View.setAccessibilityRoleDescription(
    roleDescription: RoleDescription,
  ) {
    ViewCompat.setAccessibilityDelegate(
      this,
      object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
          host: View,
          info: AccessibilityNodeInfoCompat,
        ) {
          // The default node info is filled in first, so only the role description is overridden.
          super.onInitializeAccessibilityNodeInfo(host, info)
          info.roleDescription = roleDescription.role
        }
      },
    )
  }

  /**
   * With both phrases left null, the installed delegate adds nothing but still replaces any
   * earlier delegate.
   */
  internal fun View.modifyAccessibilityPhrases(
    hintPhrase: String? = null,
    activatePhrase: String? = null,
  ) {
    ViewCompat.setAccessibilityDelegate(
      this,
      PhraseAccessibilityDelegate(
        activatePhrase = activatePhrase,
        hintPhrase = hintPhrase,
      ),
    )
  }

  enum class RoleDescription(val role: String) {
    BUTTON("Button"),
  }
}
