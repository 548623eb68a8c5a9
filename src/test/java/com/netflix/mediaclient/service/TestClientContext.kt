package com.netflix.mediaclient.service

import android.content.Context
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.nfgsdk.internal.PlatformClientContext

/** The client context the tests create the platform with: the app's context, no user and no UI facade. */
class TestClientContext(private val app: Context) : PlatformClientContext {
    override fun gson() = GsonProvider.getGson()
    override fun getUserId(): Int? = null
    override fun getContext(): Context = app
    override fun getUiApi(): SdkUiApi? = null
    override fun getPackageName(): String = app.packageName
    override fun getId() = 1L
}
