/*
 * Provides a lazy view lookup by id, cast to the requested type. A missing id throws on first
 * access.
 */
package com.netflix.games.util

import android.view.View
import androidx.annotation.IdRes

object ViewBinder {
  @JvmStatic
  infix fun <T : View> View.bindView(@IdRes viewId: Int): Lazy<T> = lazy<T> { findView(this, viewId) as T }

  private fun findView(view: View, @IdRes viewId: Int): View = view.findViewById<View>(viewId)!!
}
