/*
 * Classifies the device into a single DeviceType by asking DeviceUtils a fixed sequence of
 * questions against the application context.
 */
package com.netflix.games.util

import android.content.Context
import com.netflix.mediaclient.util.DeviceType
import com.netflix.mediaclient.util.DeviceUtils

object DeviceTypeDetector {
  @JvmStatic
  fun detect(context: Context): DeviceType {
    val app = context.applicationContext
    // The first matching check wins, so a device that is both a set-top box and Android TV is
    // ANDROID_STB. A device matching none is PHONE.
    return when {
      DeviceUtils.isSetTopBox(app) -> DeviceType.ANDROID_STB
      DeviceUtils.isAndroidTv(app) -> DeviceType.ANDROID_TV
      DeviceUtils.isChromeOs(app) -> DeviceType.CHROME_OS
      DeviceUtils.isSmartDisplay(app) -> DeviceType.SMART_DISPLAY
      DeviceUtils.isTablet(app) -> DeviceType.TABLET
      else -> DeviceType.PHONE
    }
  }
}
