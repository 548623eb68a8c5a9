package com.netflix.mediaclient.ui.thirdpartylicense

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An open-source library the SDK ships, with the licence it is used under. */
data class ThirdPartyLicense(val library: String, val license: String)

/** The libraries the SDK is built with, as the licence screen lists them. */
val allLicenses: List<ThirdPartyLicense> = listOf(
    ThirdPartyLicense("Android Jetpack (AndroidX, Compose)", "Apache License 2.0"),
    ThirdPartyLicense("Material Components for Android", "Apache License 2.0"),
    ThirdPartyLicense("Kotlin, kotlinx.coroutines, kotlinx.serialization", "Apache License 2.0"),
    ThirdPartyLicense("Apollo Kotlin", "MIT License"),
    ThirdPartyLicense("OkHttp", "Apache License 2.0"),
    ThirdPartyLicense("Volley", "Apache License 2.0"),
    ThirdPartyLicense("Gson", "Apache License 2.0"),
    ThirdPartyLicense("Jackson", "Apache License 2.0"),
    ThirdPartyLicense("Glide", "BSD, part MIT and Apache License 2.0"),
    ThirdPartyLicense("Epoxy", "Apache License 2.0"),
    ThirdPartyLicense("Accompanist", "Apache License 2.0"),
    ThirdPartyLicense("SQLCipher for Android", "BSD-style license"),
    ThirdPartyLicense("Bouncy Castle", "MIT License"),
    ThirdPartyLicense("JetBrains Markdown", "Apache License 2.0"),
)

/** One library of the list: its name above its licence. */
@Composable
fun LicenseRow(license: ThirdPartyLicense) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text = license.library)
        Text(text = license.license)
    }
}
