/*
 * Maps a fixed set of icons, each identified by a kebab-case name string and a category, to four
 * Android drawable resource ids, one per size step from small through standard and large to jumbo.
 * HawkinsIcon is a sealed class, and every icon is a singleton object nested inside it that passes
 * its values to the shared constructor. Callers hold or compare these objects directly, and read
 * whichever size field their layout needs. The class holds no state beyond those constructor
 * values, so no call order matters.
 */
package com.netflix.hawkins.consumer.icons

import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

sealed class HawkinsIcon(
    val name: String,
    @JvmField val category: Category,
    @param:DrawableRes val small: Int,
    @param:DrawableRes val standard: Int,
    @param:DrawableRes val large: Int,
    @param:DrawableRes val jumbo: Int,
) {
    /**
     * This empty companion object lets companion extension functions be declared for the class and
     * called as HawkinsIcon.someFunction(...).
     */
    companion object {}

    /**
     * The entries are in alphabetical order, so their ordinals and the order of values() follow
     * that order. Inserting an entry anywhere but the end shifts the ordinals of every entry after
     * it, which matters to any code that stores or compares ordinals rather than names.
     */
    enum class Category {
        BRAND,
        COMMERCE,
        ENVIRONMENT,
        FILE,
        FILM,
        FORMATTING,
        MEDIA_PLAYER_CONTROLS,
        NAVIGATION,
        OBJECT,
        OPERATIONS,
        SOCIAL,
        STATUS,
        TECHNOLOGY,
        TIME,
        TOGGLE,
        USER,
    }

    /**
     * Each object below follows this pattern. The name string matches the drawable suffix with
     * underscores turned into hyphens, and the four ids share one stem that differs only in its
     * size suffix. Keep the name strings distinct, since it is the only text identity an icon has.
     */
    object ArrowLeftRightIcon : HawkinsIcon(
        name = "arrow-left-right",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_arrow_left_right_small,
        standard = R.drawable.ic_hawkins_arrow_left_right_standard,
        large = R.drawable.ic_hawkins_arrow_left_right_large,
        jumbo = R.drawable.ic_hawkins_arrow_left_right_jumbo,
    )

    object BackspaceIcon : HawkinsIcon(
        name = "backspace",
        category = Category.FORMATTING,
        small = R.drawable.ic_hawkins_backspace_small,
        standard = R.drawable.ic_hawkins_backspace_standard,
        large = R.drawable.ic_hawkins_backspace_large,
        jumbo = R.drawable.ic_hawkins_backspace_jumbo,
    )

    /**
     * Category STATUS also groups all the circle variants further down, so filtering by category
     * returns the plain checkmark together with them.
     */
    object CheckmarkIcon : HawkinsIcon(
        name = "checkmark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_checkmark_small,
        standard = R.drawable.ic_hawkins_checkmark_standard,
        large = R.drawable.ic_hawkins_checkmark_large,
        jumbo = R.drawable.ic_hawkins_checkmark_jumbo,
    )

    object ChevronDownIcon : HawkinsIcon(
        name = "chevron-down",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_down_small,
        standard = R.drawable.ic_hawkins_chevron_down_standard,
        large = R.drawable.ic_hawkins_chevron_down_large,
        jumbo = R.drawable.ic_hawkins_chevron_down_jumbo,
    )

    /**
     * Unlike the other icons, these drawable names put the automirrored marker after the size
     * rather than before it. The name string keeps the marker, so it stays distinct from a plain
     * chevron name.
     */
    object ChevronRightAutomirroredIcon : HawkinsIcon(
        name = "chevron-right-automirrored",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_right_small_automirrored,
        standard = R.drawable.ic_hawkins_chevron_right_standard_automirrored,
        large = R.drawable.ic_hawkins_chevron_right_large_automirrored,
        jumbo = R.drawable.ic_hawkins_chevron_right_jumbo_automirrored,
    )

    object ChevronUpIcon : HawkinsIcon(
        name = "chevron-up",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_up_small,
        standard = R.drawable.ic_hawkins_chevron_up_standard,
        large = R.drawable.ic_hawkins_chevron_up_large,
        jumbo = R.drawable.ic_hawkins_chevron_up_jumbo,
    )

    object CircleCheckmarkIcon : HawkinsIcon(
        name = "circle-checkmark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_checkmark_small,
        standard = R.drawable.ic_hawkins_circle_checkmark_standard,
        large = R.drawable.ic_hawkins_circle_checkmark_large,
        jumbo = R.drawable.ic_hawkins_circle_checkmark_jumbo,
    )

    /**
     * This is the filled counterpart of CircleCheckmarkIcon. Both are separate objects with their
     * own drawables, so choosing the outline or the filled look means choosing the object, not
     * setting a flag.
     */
    object CircleCheckmarkFillIcon : HawkinsIcon(
        name = "circle-checkmark-fill",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_checkmark_fill_small,
        standard = R.drawable.ic_hawkins_circle_checkmark_fill_standard,
        large = R.drawable.ic_hawkins_circle_checkmark_fill_large,
        jumbo = R.drawable.ic_hawkins_circle_checkmark_fill_jumbo,
    )

    object CircleExclamationPointIcon : HawkinsIcon(
        name = "circle-exclamation-point",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_exclamation_point_small,
        standard = R.drawable.ic_hawkins_circle_exclamation_point_standard,
        large = R.drawable.ic_hawkins_circle_exclamation_point_large,
        jumbo = R.drawable.ic_hawkins_circle_exclamation_point_jumbo,
    )

    object CircleQuestionMarkIcon : HawkinsIcon(
        name = "circle-question-mark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_question_mark_small,
        standard = R.drawable.ic_hawkins_circle_question_mark_standard,
        large = R.drawable.ic_hawkins_circle_question_mark_large,
        jumbo = R.drawable.ic_hawkins_circle_question_mark_jumbo,
    )

    object CircleSlashIcon : HawkinsIcon(
        name = "circle-slash",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_slash_small,
        standard = R.drawable.ic_hawkins_circle_slash_standard,
        large = R.drawable.ic_hawkins_circle_slash_large,
        jumbo = R.drawable.ic_hawkins_circle_slash_jumbo,
    )

    object CircleXIcon : HawkinsIcon(
        name = "circle-x",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_x_small,
        standard = R.drawable.ic_hawkins_circle_x_standard,
        large = R.drawable.ic_hawkins_circle_x_large,
        jumbo = R.drawable.ic_hawkins_circle_x_jumbo,
    )

    /**
     * This object and ShareAndroidIcon are the only shown icons in category FILE.
     */
    object DocumentIcon : HawkinsIcon(
        name = "document",
        category = Category.FILE,
        small = R.drawable.ic_hawkins_document_small,
        standard = R.drawable.ic_hawkins_document_standard,
        large = R.drawable.ic_hawkins_document_large,
        jumbo = R.drawable.ic_hawkins_document_jumbo,
    )

    /**
     * This object and EyeOffIcon form a pair in category TOGGLE. A caller switching between shown
     * and hidden states swaps the whole object, and both objects offer the same four sizes.
     */
    object EyeIcon : HawkinsIcon(
        name = "eye",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_eye_small,
        standard = R.drawable.ic_hawkins_eye_standard,
        large = R.drawable.ic_hawkins_eye_large,
        jumbo = R.drawable.ic_hawkins_eye_jumbo,
    )

    object EyeOffIcon : HawkinsIcon(
        name = "eye-off",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_eye_off_small,
        standard = R.drawable.ic_hawkins_eye_off_standard,
        large = R.drawable.ic_hawkins_eye_off_large,
        jumbo = R.drawable.ic_hawkins_eye_off_jumbo,
    )

    /**
     * This object and SignalWifiOffIcon make up category TECHNOLOGY in this set.
     */
    object GameControllerIcon : HawkinsIcon(
        name = "game-controller",
        category = Category.TECHNOLOGY,
        small = R.drawable.ic_hawkins_game_controller_small,
        standard = R.drawable.ic_hawkins_game_controller_standard,
        large = R.drawable.ic_hawkins_game_controller_large,
        jumbo = R.drawable.ic_hawkins_game_controller_jumbo,
    )

    object LinkOutIcon : HawkinsIcon(
        name = "link-out",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_link_out_small,
        standard = R.drawable.ic_hawkins_link_out_standard,
        large = R.drawable.ic_hawkins_link_out_large,
        jumbo = R.drawable.ic_hawkins_link_out_jumbo,
    )

    /**
     * The lock is grouped under TOGGLE together with the eye pair, so a category filter for TOGGLE
     * returns it as well.
     */
    object LockIcon : HawkinsIcon(
        name = "lock",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_lock_small,
        standard = R.drawable.ic_hawkins_lock_standard,
        large = R.drawable.ic_hawkins_lock_large,
        jumbo = R.drawable.ic_hawkins_lock_jumbo,
    )

    object PencilIcon : HawkinsIcon(
        name = "pencil",
        category = Category.FORMATTING,
        small = R.drawable.ic_hawkins_pencil_small,
        standard = R.drawable.ic_hawkins_pencil_standard,
        large = R.drawable.ic_hawkins_pencil_large,
        jumbo = R.drawable.ic_hawkins_pencil_jumbo,
    )

    /**
     * This object and PlayCircleIcon share category MEDIA_PLAYER_CONTROLS. They differ only in
     * their drawables, the circled variant being the second.
     */
    object PlayIcon : HawkinsIcon(
        name = "play",
        category = Category.MEDIA_PLAYER_CONTROLS,
        small = R.drawable.ic_hawkins_play_small,
        standard = R.drawable.ic_hawkins_play_standard,
        large = R.drawable.ic_hawkins_play_large,
        jumbo = R.drawable.ic_hawkins_play_jumbo,
    )

    object PlayCircleIcon : HawkinsIcon(
        name = "play-circle",
        category = Category.MEDIA_PLAYER_CONTROLS,
        small = R.drawable.ic_hawkins_play_circle_small,
        standard = R.drawable.ic_hawkins_play_circle_standard,
        large = R.drawable.ic_hawkins_play_circle_large,
        jumbo = R.drawable.ic_hawkins_play_circle_jumbo,
    )

    /**
     * This is one of several USER icons, along with UserFill, User, UserAdd, UserList and Users3,
     * which are spread through the list rather than kept together.
     */
    object ProfilesIcon : HawkinsIcon(
        name = "profiles",
        category = Category.USER,
        small = R.drawable.ic_hawkins_profiles_small,
        standard = R.drawable.ic_hawkins_profiles_standard,
        large = R.drawable.ic_hawkins_profiles_large,
        jumbo = R.drawable.ic_hawkins_profiles_jumbo,
    )

    object UserFillIcon : HawkinsIcon(
        name = "user-fill",
        category = Category.USER,
        small = R.drawable.ic_hawkins_profiles_fill_small,
        standard = R.drawable.ic_hawkins_profiles_fill_standard,
        large = R.drawable.ic_hawkins_profiles_fill_large,
        jumbo = R.drawable.ic_hawkins_profiles_fill_jumbo,
    )

    /**
     * SETTINGS uses category NAVIGATION like the arrow, chevron, link-out and x icons.
     */
    object SettingsIcon : HawkinsIcon(
        name = "settings",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_settings_small,
        standard = R.drawable.ic_hawkins_settings_standard,
        large = R.drawable.ic_hawkins_settings_large,
        jumbo = R.drawable.ic_hawkins_settings_jumbo,
    )

    /**
     * The name string includes the platform word, so it is looked up or displayed as share-android
     * rather than share.
     */
    object ShareAndroidIcon : HawkinsIcon(
        name = "share-android",
        category = Category.FILE,
        small = R.drawable.ic_hawkins_share_android_small,
        standard = R.drawable.ic_hawkins_share_android_standard,
        large = R.drawable.ic_hawkins_share_android_large,
        jumbo = R.drawable.ic_hawkins_share_android_jumbo,
    )

    object SignalWifiOffIcon : HawkinsIcon(
        name = "signal-wifi-off",
        category = Category.TECHNOLOGY,
        small = R.drawable.ic_hawkins_signal_wifi_off_small,
        standard = R.drawable.ic_hawkins_signal_wifi_off_standard,
        large = R.drawable.ic_hawkins_signal_wifi_off_large,
        jumbo = R.drawable.ic_hawkins_signal_wifi_off_jumbo,
    )

    /**
     * This is the only shown icon in category OBJECT.
     */
    object TrophyIcon : HawkinsIcon(
        name = "trophy",
        category = Category.OBJECT,
        small = R.drawable.ic_hawkins_trophy_small,
        standard = R.drawable.ic_hawkins_trophy_standard,
        large = R.drawable.ic_hawkins_trophy_large,
        jumbo = R.drawable.ic_hawkins_trophy_jumbo,
    )

    object UserIcon : HawkinsIcon(
        name = "user",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_small,
        standard = R.drawable.ic_hawkins_user_standard,
        large = R.drawable.ic_hawkins_user_large,
        jumbo = R.drawable.ic_hawkins_user_jumbo,
    )

    object UserAddIcon : HawkinsIcon(
        name = "user-add",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_add_small,
        standard = R.drawable.ic_hawkins_user_add_standard,
        large = R.drawable.ic_hawkins_user_add_large,
        jumbo = R.drawable.ic_hawkins_user_add_jumbo,
    )

    object UserListIcon : HawkinsIcon(
        name = "user-list",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_list_small,
        standard = R.drawable.ic_hawkins_user_list_standard,
        large = R.drawable.ic_hawkins_user_list_large,
        jumbo = R.drawable.ic_hawkins_user_list_jumbo,
    )

    /**
     * The digit is part of both the object name and the name string, so it follows the same hyphen
     * rule as the other names.
     */
    object Users3Icon : HawkinsIcon(
        name = "users-3",
        category = Category.USER,
        small = R.drawable.ic_hawkins_users_3_small,
        standard = R.drawable.ic_hawkins_users_3_standard,
        large = R.drawable.ic_hawkins_users_3_large,
        jumbo = R.drawable.ic_hawkins_users_3_jumbo,
    )

    /**
     * This icon uses category TOGGLE, so it is grouped with the eye and lock icons, not with the
     * STATUS circles.
     */
    object WarningIcon : HawkinsIcon(
        name = "warning",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_warning_small,
        standard = R.drawable.ic_hawkins_warning_standard,
        large = R.drawable.ic_hawkins_warning_large,
        jumbo = R.drawable.ic_hawkins_warning_jumbo,
    )

    /**
     * This is the last object. New icons added after it must still supply all four drawable ids,
     * because the constructor has no defaults and every size is a required Int.
     */
    object XIcon : HawkinsIcon(
        name = "x",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_x_small,
        standard = R.drawable.ic_hawkins_x_standard,
        large = R.drawable.ic_hawkins_x_large,
        jumbo = R.drawable.ic_hawkins_x_jumbo,
    )

}
