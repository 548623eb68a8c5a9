/*
 * Turns an AchievementsState into Epoxy models: an optional offline model first, then one card per
 * achievement, with a spacer before each new run of achievements that share a status class.
 * Companion helpers map each index to the first index of its run and derive each sublist type's
 * total pixel width. They also pick which cards to highlight from the recent ids. buildModels
 * recomputes all of this on every call and stores the widths in sublistTypeWidthMap, which
 * SublistTitlesController reads through SublistWidthProvider. Models are built and diffed on the
 * main thread under Robolectric and on Epoxy's background handler otherwise.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.icu.text.DateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession
import android.icu.text.MessageFormat

class AchievementsEpoxyController(
    private val context: Context,
    private val recentAchievementIds: Set<String>? = null,
    private val showOfflineIfNeeded: Boolean = false,
) :
    TypedEpoxyController<AchievementsState>(
        if (android.text.TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            /**
             * Robolectric reports this fingerprint, so tests build and diff models synchronously
             * on the main thread. The first argument is the model-building handler and the second
             * is the diffing handler.
             */
            EpoxyAsyncUtil.MAIN_THREAD_HANDLER
        } else {
            EpoxyAsyncUtil.getAsyncBackgroundHandler()
        },
        if (android.text.TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            EpoxyAsyncUtil.MAIN_THREAD_HANDLER
        } else {
            EpoxyAsyncUtil.getAsyncBackgroundHandler()
        },
    ),
    SublistTitlesController.SublistWidthProvider {
    companion object {
        /**
         * Runs are split by status class, not by the hidden flag, so hidden and visible locked
         * cards share a run. Statuses [L, L, U, U, U] give {0:0, 1:0, 2:2, 3:2, 4:2}. An empty
         * list gives an empty map.
         */
        internal fun buildSublistFirstItemIndexMap(achievements: List<Achievement>): Map<Int, Int> {
            val positionToSublistFirstItem = mutableMapOf<Int, Int>()
            var lastAchievementStatus: AchievementStatus? = null
            var lastFirstItemIdx = 0

            achievements.forEachIndexed { index, achievement ->
                if (lastAchievementStatus == null || achievement.status::class.java != lastAchievementStatus!!::class.java) {
                    lastFirstItemIdx = index
                }
                positionToSublistFirstItem[index] = lastFirstItemIdx
                lastAchievementStatus = achievement.status
            }

            return positionToSublistFirstItem
        }

        /**
         * Walks backwards and records each run's width the first time its start index appears.
         * With the map above and a width of 100, i=4 gives (4-2+1)*100=300 for the unlocked type,
         * and i=1 gives 2*100=200 for the locked type. If two runs share a type, the earlier run
         * is written last and wins.
         */
        internal fun buildSublistTotalWidthMap(
            achievements: List<Achievement>,
            indexToFirstItemInSublist: Map<Int, Int>,
            widthPerCard: Int
        ): Map<SublistType, Int> {
            val sublistTypeWidth = mutableMapOf<SublistType, Int>()
            var lastSublistFirstItemIdx: Int? = null
            for (i in achievements.indices.reversed()) {
                val firstItemInSublistIdx = indexToFirstItemInSublist[i] ?: continue
                if (lastSublistFirstItemIdx == null || lastSublistFirstItemIdx != firstItemInSublistIdx) {
                    lastSublistFirstItemIdx = firstItemInSublistIdx
                    sublistTypeWidth[achievements[i].status.sublistType] =
                        (i - firstItemInSublistIdx + 1) * widthPerCard
                }
            }

            return sublistTypeWidth
        }

        /**
         * Scans from the end until the first recent id is found, then highlights that achievement
         * and every one before it. Ids [a, b, c, d] with recent {b} give {a, b}. A null set, or
         * one matching nothing, gives an empty set.
         */
        internal fun getAllAchievementsUpToTheLastOfRecentOnes(
            recentAchievementIds: Set<String>? = null,
            achievements: List<Achievement>,
        ): Set<String> =
            if (recentAchievementIds != null) {
                val achievementsToHighlight = mutableSetOf<String>()
                var recentAchievementsSelected = false

                achievements.reversed().forEach {
                    if (recentAchievementsSelected) {
                        achievementsToHighlight.add(it.achievementId)
                    } else {
                        if (recentAchievementIds.contains(it.achievementId)) {
                            achievementsToHighlight.add(it.achievementId)
                            recentAchievementsSelected = true
                        }
                    }
                }

                achievementsToHighlight
            } else {
                emptySet()
            }
    }

    // This stays null until the first buildModels call and then holds the widths from the most
    // recent build.
    override var sublistTypeWidthMap: Map<SublistType, Int>? = null

    private val assets = Assets(context)
    private val locale = LocaleUtils.currentLocale(context)
    // Unlock dates are rendered in the medium style for the current locale and the device's
    // default time zone.
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).also {
        it.timeZone = TimeZone.getDefault()
    }

    override fun buildModels(data: AchievementsState) {
        // The offline model needs both the constructor flag and offline state; card dimming
        // further down depends on offline state alone.
        if (showOfflineIfNeeded && data.offline) {
            add(
                OfflineModel_().apply {
                    id("achievement-card-offline")
                },
            )
        }

        val indexToFirstItemInSublist = buildSublistFirstItemIndexMap(data.achievements)
        sublistTypeWidthMap = buildSublistTotalWidthMap(
            data.achievements,
            indexToFirstItemInSublist,
            assets.widthPerCard,
        )
        val achievementsToHighlight =
            getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, data.achievements)

        // A spacer precedes the first card of every run except the first run, so index 0 never
        // gets one. Its id is derived from the achievement id, which keeps it stable across
        // rebuilds.
        data.achievements.forEachIndexed { index, achievement ->
            if (indexToFirstItemInSublist[index] == index && index > 0) {
                add(
                    SpacerModel_().apply {
                        id("achievement-card-${achievement.achievementId}-first-item-spacer")
                        width(context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width))
                    },
                )
            }

            // Hidden achievements show placeholder text. For visible ones, the non-null assertion
            // requires the localized title and description to be present.
            val title = (
                if (achievement.isHidden()) {
                    context.getString(R.string.achievement_hidden_title)
                } else {
                    achievement.localizedTitle
                }
            )!!
            val description = (
                if (achievement.isHidden()) {
                    context.getString(R.string.achievement_hidden_desc)
                } else {
                    achievement.localizedDescription
                }
            )!!

            // The pair holds the bare date first and the full status text second. An unlocked card
            // with no date, and any hidden card, get null. A visible locked card gets the locked
            // string in both slots.
            val status = if (achievement.status is AchievementStatus.Unlocked) {
                val unlockedTs = (achievement.status as AchievementStatus.Unlocked).unlockedDate
                val unlockedDateFormatted = unlockedTs?.let { dateFormat.format(it) }
                unlockedDateFormatted?.let {
                    // The unlocked string is formatted with the ICU named argument "date".
                    Pair(
                        it,
                        MessageFormat.format(
                            context.getString(R.string.achievement_card_status_unlocked),
                            mapOf("date" to it),
                        )
                    )
                }
            } else if (achievement.isHidden().not()) {
                context.getString(R.string.achievement_card_status_locked).let { Pair(it, it) }
            } else {
                null
            }

            val isHighlighted = achievementsToHighlight.contains(achievement.achievementId)
            val background = if (achievement.status is AchievementStatus.Unlocked) {
                AppCompatResources.getDrawable(context, R.drawable.achievement_card_unlocked_background)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.achievement_card_locked_background)
            }
            // The when has no else branch, so it covers exactly the Locked and Unlocked statuses.
            val fallbackIcon = when (val status = achievement.status) {
                is AchievementStatus.Locked -> if (status.hidden) {
                    assets.lockedHiddenIcon
                } else {
                    assets.lockedIconFallback
                }
                is AchievementStatus.Unlocked -> assets.unlockedIconFallback
            }
            // Each card gets its own listener, which passes its completion reason to
            // endNavigationLevelSession with this context.
            val renderCompletionListener: RenderCompletionListener = object : RenderCompletionListener {
                override fun onRenderEnded(reason: RenderCompletionReason) {
                    endNavigationLevelSession(context, reason)
                }
            }

            add(
                AchievementCardModel_().apply {
                    id("achievement-card-${achievement.achievementId}")
                    fallbackImage(fallbackIcon)
                    // Hidden cards get no image URL, so fallbackImage is the only image given for
                    // them.
                    achievementImageUrl(if (achievement.isHidden()) null else achievement.imageUrl)
                    title(title)
                    description(description)
                    statusText(status)
                    background(background)
                    highlight(isHighlighted)
                    sublistType(achievement.status.sublistType)
                    // This is the card's offset within its run: index 3 in a run starting at 2
                    // gives 1.
                    posInSublist(index - indexToFirstItemInSublist.getOrDefault(index, 0))
                    opacity(
                        if (data.offline) {
                            assets.offlineOpacity
                        } else {
                            1f
                        },
                    )
                    renderCompletionListener(renderCompletionListener)
                },
            )
        }
    }

    // All of these resources are resolved once, when the controller is constructed.
    private class Assets(val context: Context) {
        /**
         * Each card takes its fixed width plus a margin on both sides: a 120px card with 8px
         * margins takes 136px.
         */
        val widthPerCard = context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) +
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2
        /**
         * The value is read through a TypedValue with references resolved, so the resource is read
         * as a float.
         */
        val offlineOpacity = TypedValue().also {
            context.resources.getValue(R.integer.achievement_card_offline_opacity, it, true)
        }.float
        val unlockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)
        val lockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
        val lockedHiddenIcon = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
    }
}

/**
 * Only a Locked status with its hidden flag set counts as hidden; an unlocked achievement is never
 * hidden.
 */
private fun Achievement.isHidden(): Boolean {
    val status = status
    return status is AchievementStatus.Locked && status.hidden
}
