/*
 * Maps the nullable copy-link mode fragment to CopyLinkData, returning null for a null fragment
 * and taking each text from its textFields value.
 */
@file:JvmName("CopyLinkDataKt")

package com.netflix.mediaclient.ui.sign_up

import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields

fun ModeFields.OnNGPSignupCopyLinkMode?.toData(): CopyLinkData? {
    if (this == null) return null
    return CopyLinkData(
        title = title?.textFields?.value,
        description = description?.textFields?.value,
        signOut = signOut?.textFields?.value,
        features = planFeatures?.map { Pair(it.icon, it.description?.textFields?.value) } ?: emptyList(),
        doItLater = deferCopyLink?.textFields?.value,
        copyLink = copyLink?.textFields?.value,
        copyLinkInstruction = copyLinkInstruction?.textFields?.value,
    )
}
