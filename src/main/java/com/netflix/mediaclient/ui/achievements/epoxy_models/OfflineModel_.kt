package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.netflix.nfgsdk.R

/** The card that tells the list is shown offline (Epoxy's generated model, written here). */
class OfflineModel_ : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.achievement_offline
}
