/*
 * Holds the copy-link sign-up screen's texts and feature rows and makes them Parcelable by hand.
 * writeToParcel writes three strings, then the feature count and each (type, text) pair, then
 * three more strings; CREATOR reads back in exactly that order, so a new field must go in the same
 * position on both sides.
 */
package com.netflix.mediaclient.ui.sign_up

import android.os.Parcel
import android.os.Parcelable
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon as FeatureType

data class CopyLinkData(
    val title: String?,
    val description: String?,
    val signOut: String?,
    val features: List<Pair<FeatureType?, String?>>,
    val doItLater: String?,
    val copyLink: String?,
    val copyLinkInstruction: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(signOut)
        // The count lets createFromParcel know how many pairs to read; an empty list writes 0 and
        // reads none.
        dest.writeInt(features.size)
        for (feature in features) {
            // Kotlin's Pair implements Serializable, so each pair is written as one object.
            dest.writeSerializable(feature)
        }
        dest.writeString(doItLater)
        dest.writeString(copyLink)
        dest.writeString(copyLinkInstruction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CopyLinkData> =
            object : Parcelable.Creator<CopyLinkData> {
                override fun createFromParcel(parcel: Parcel): CopyLinkData {
                    return CopyLinkData(
                        title = parcel.readString(),
                        description = parcel.readString(),
                        signOut = parcel.readString(),
                        features =
                            buildList {
                                repeat(parcel.readInt()) {
                                    // The cast is unchecked because generic type arguments are
                                    // erased at runtime.
                                    @Suppress("UNCHECKED_CAST")
                                    add(
                                        parcel.readSerializable() as Pair<FeatureType?, String?>,
                                    )
                                }
                            },
                        doItLater = parcel.readString(),
                        copyLink = parcel.readString(),
                        copyLinkInstruction = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<CopyLinkData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
