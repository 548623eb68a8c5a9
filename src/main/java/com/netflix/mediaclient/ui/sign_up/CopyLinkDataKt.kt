@file:JvmName("CopyLinkDataKt")

package com.netflix.mediaclient.ui.sign_up

import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields

/**
 * A null mode yields null. A missing features list becomes empty, and a missing text leaves that
 * field null.
 */
fun ModeFields.OnNGPSignupCopyLinkMode?.toData(): CopyLinkData? {
    if (this == null) return null
    return CopyLinkData(
        title = title()?.text()?.value(),
        description = description()?.text()?.value(),
        signOut = signOut()?.text()?.value(),
        features = features()?.map { Pair(it.type(), it.text()?.text()?.value()) } ?: emptyList(),
        doItLater = doItLater()?.text()?.value(),
        copyLink = copyLink()?.text()?.value(),
        copyLinkInstruction = copyLinkInstruction()?.text()?.value(),
    )
}
