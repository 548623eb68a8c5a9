/*
 * Stores the process Application in a lateinit field, so initialize must run before
 * getApplication, which otherwise throws UninitializedPropertyAccessException.
 */
package com.netflix.games

import android.app.Application
import android.content.Context

object ApplicationHolder {
  private lateinit var application: Application

  @JvmStatic
  fun initialize(context: Context) {
    application = context.applicationContext as Application
  }

  fun getApplication(): Application {
    return application
  }
}
