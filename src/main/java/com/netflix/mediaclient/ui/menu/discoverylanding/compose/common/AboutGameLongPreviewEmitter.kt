/*
 * Emits one MenuAboutGame into a LiveData builder scope, carrying far longer values than the short
 * preview's.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.lifecycle.LiveDataScope
import com.netflix.mediaclient.ui.menu.MenuAboutGame

suspend fun LiveDataScope<MenuAboutGame>.emitLongPreviewGame() {
    // The second and fourth arguments each join the same unbroken segment three times, giving long
    // strings with no spaces to break on.
    emit(
        (
            MenuAboutGame(
                "123456789",
                "ngp-8.0.0.1.1234.main" +
                    ".debug" +
                    "ngp-8.0.0.1.1234.main" +
                    ".debug" +
                    "ngp-8.0.0.1.1234.main" +
                    ".debug",
                "messaging_easy_mode:true",
                "ngp-8.0.0.1.1234.main" +
                    ".debug" +
                    "ngp-8.0.0.1.1234.main" +
                    ".debug" +
                    "ngp-8.0.0.1.1234.main" +
                    ".debug",
                "32003200 3200 3200320032003200320032003200320032003200320032003200320032003200"
            )
            )
    )
}
