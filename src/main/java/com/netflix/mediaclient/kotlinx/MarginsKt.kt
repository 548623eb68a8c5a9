/*
 * Reads start and end margins from any LayoutParams, giving 0 when the params carry no margins.
 */
package com.netflix.mediaclient.kotlinx

import android.view.ViewGroup

val ViewGroup.LayoutParams.marginEnd: Int
    get() = (this as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

val ViewGroup.LayoutParams.marginStart: Int
    get() = (this as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
