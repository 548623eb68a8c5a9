/*
 * Defines a closed set of icons, each pairing a name string and a Category with four drawable
 * resource ids, one per size from extra small to large. Because the class is sealed, every icon is
 * one of the data objects declared here, so a when over Icon can be exhaustive. The objects are
 * internal, while the base class and Category are public.
 */
package com.netflix.hawkins.consumer.component.c

import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

public sealed class Icon(
    public val name: String,
    public val category: Category,
    @DrawableRes public val extraSmallIcon: Int,
    @DrawableRes public val smallIcon: Int,
    @DrawableRes public val mediumIcon: Int,
    @DrawableRes public val largeIcon: Int,
) {
    /**
     * Name strings are lowercase and use hyphens between words, as in shield-checkmark below.
     */
    internal data object Eye :
        Icon(
            "eye",
            Category.TOGGLE,
            R.drawable.ej_hawkins_eye_extra_small,
            R.drawable.ej_hawkins_eye_small,
            R.drawable.ej_hawkins_eye_medium,
            R.drawable.ej_hawkins_eye_large,
        )

    internal data object Profiles :
        Icon(
            "profiles",
            Category.USER,
            R.drawable.ej_hawkins_profiles_extra_small,
            R.drawable.ej_hawkins_profiles_small,
            R.drawable.ej_hawkins_profiles_medium,
            R.drawable.ej_hawkins_profiles_large,
        )

    internal data object ShieldCheckmark :
        Icon(
            "shield-checkmark",
            Category.FILE,
            R.drawable.ej_hawkins_shield_checkmark_extra_small,
            R.drawable.ej_hawkins_shield_checkmark_small,
            R.drawable.ej_hawkins_shield_checkmark_medium,
            R.drawable.ej_hawkins_shield_checkmark_large,
        )

    public enum class Category {
        COMMERCE,
        ENVIRONMENT,
        FILE,
        FILM,
        MEDIA_PLAYER_CONTROLS,
        NAVIGATION,
        OBJECT,
        OPERATIONS,
        TECHNOLOGY,
        TIME,
        TOGGLE,
        USER,
    }

    /**
     * Empty, but it lets other code declare extensions on Icon.Companion.
     */
    public companion object
}
