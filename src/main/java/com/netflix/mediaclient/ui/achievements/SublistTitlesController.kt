package com.netflix.mediaclient.ui.achievements

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.nfgsdk.R

/**
 * Displays titles above specific sublists of achievement cards in a RecyclerView backed by an
 * EpoxyControllerAdapter.
 * */
class SublistTitlesController(
    private val container: ViewGroup,
    private val sublistWidthProvider: SublistWidthProvider
) {

    enum class SublistType { UNLOCKED, LOCKED }
    interface SublistWidthProvider {
        /** The map of sublist type and its width */
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }

    private var adapter: EpoxyControllerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val context = container.context
    private val titleViews = mutableMapOf<SublistType, TextView>()

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateTitles()
        }
    }

    private val modelBuildListener = OnModelBuildFinishedListener { result ->
        layoutTitles(result)
    }

    private val childAttachStateListener =
        object: RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                updateTitles()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                updateTitles()
            }
        }

    fun attach(rv: RecyclerView) {
        // Clears listeners and titles from any earlier RecyclerView, so calling attach twice never
        // registers listeners twice.
        detach()

        // Throws before any listener is added, so a failed attach leaves the controller detached.
        adapter = rv.adapter as? EpoxyControllerAdapter
            ?: throw IllegalStateException(
                "This class only works with RecyclerView " +
                    "that has EpoxyControllerAdapter set as its adapter"
            )

        rv.addOnScrollListener(scrollListener)
        rv.addOnChildAttachStateChangeListener(childAttachStateListener)

        recyclerView = rv
        adapter?.addModelBuildListener(modelBuildListener)
    }

    fun detach() {
        titleViews.clear()
        container.removeAllViews()

        recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.removeOnChildAttachStateChangeListener(childAttachStateListener)
        }
        recyclerView = null

        adapter?.let {
            it.removeModelBuildListener(modelBuildListener)
        }
        adapter = null
    }

    /** Inflates new views and positions them above epoxy models after an epoxy model build. */
    private fun layoutTitles(result: DiffResult) {
        // Every model build rebuilds the titles from scratch. A null width map leaves no titles at
        // all.
        titleViews.clear()
        container.removeAllViews()

        sublistWidthProvider.sublistTypeWidthMap?.let { map ->
            map.entries.forEach { (sublistType, width) ->
                val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.achievement_card_list_title, container, false)
                container.addView(view)
                (view as TextView).apply {
                    val (title, a11yDescription) = when (sublistType) {
                        SublistType.LOCKED -> Pair(
                            context.getString(R.string.achievement_list_title_locked),
                            context.getString(R.string.achievement_list_title_locked_a11y)
                        )

                        SublistType.UNLOCKED -> Pair(
                            context.getString(R.string.achievement_list_title_unlocked),
                            context.getString(R.string.achievement_list_title_unlocked_a11y)
                        )
                    }
                    text = title
                    contentDescription = a11yDescription
                    // Map keys are unique, so there is at most one title view per sublist type.
                    titleViews[sublistType] = this
                    setWidth(width)
                }
            }
        }

        updateTitles()
    }

    private fun positionTitle(adapter: EpoxyControllerAdapter, model: AchievementCardModel_) {
        val holder = adapter.boundViewHolders
            .getHolderForModel(model)
            ?.holder
                as? AchievementCardModel.Holder
            ?: return

        val sublistType = model.sublistType
            ?: return
        val view = titleViews[sublistType]
            ?: return
        // updateTitles hides every title first, so only titles whose sublist has a bound card end
        // up shown.
        view.visibility = View.VISIBLE

        val posInSublist = model.posInSublist
        val modelItemSize = holder.itemView.width +
            ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
            ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        // Distance from this card back to its sublist's first card. For example, a 100px card with
        // 8px start and end margins is 116px, so posInSublist 2 gives 232.
        val titleOffset = modelItemSize * posInSublist
        val isRtl = TextUtils.getLayoutDirectionFromLocale(
            LocaleUtils.createLocaleContext(context).resources
                .configuration.locales[0]
        ) == View.LAYOUT_DIRECTION_RTL
        // In LTR, x = card x − 232 with the numbers above, which puts the title where the first
        // card of the sublist sits.
        val offset =
            if (isRtl) {
                // Title starts attached to the right of the list rect
                holder.itemView.width - view.width + titleOffset
            } else {
                // Title starts attached to the left of the list rect
                -titleOffset
            }

        // Set the title position to the positioned card view
        view.x = holder.itemView.x + offset

        // If the positioned card view is animating translationX, do the same
        // for the title.
        if (holder.itemView.translationX != 0f) {
            // Cancelled first so that repeated scroll callbacks restart the animation rather than
            // stack targets.
            val animation = view.animate()
            animation.cancel()
            animation
                .setInterpolator(AccelerateDecelerateInterpolator())
                .x(holder.itemView.left + offset.toFloat())
        }
    }

    /**
     * Sets title position to the given model. When [isVisibleFromStart] is true, skips items whose
     * position in the sublist they belong to is more than 0, so that only the cards on top of a
     * sublist trigger title animations.
     */
    private fun positionCardAt(
        adapter: EpoxyControllerAdapter,
        position: Int,
        isVisibleFromStart: Boolean
    ) {
        // -1 means no visible item, for example when the list is empty.
        if (position == -1) {
            return
        }
        adapter.getModelAtPosition(position)
            ?.let { if (it is AchievementCardModel_) it else null }
            ?.let {
                // The first visible card always places its sublist's title, even mid-sublist, so
                // the title stays on screen while that sublist scrolls. Later cards only place a
                // title when they start a sublist.
                if (it.posInSublist == 0 || !isVisibleFromStart) {
                    positionTitle(adapter, it)
                }
            }
    }

    /** Updates the title views with models currently in view. */
    private fun updateTitles() {
        val rv = recyclerView
        val adapter = adapter

        // Callbacks can arrive before attach finishes or after detach. In that case this does
        // nothing.
        if (rv == null || adapter == null) {
            return
        }

        // Prepare titles for current layout iteration
        titleViews.map { (_, view) ->
            view.visibility = View.INVISIBLE
        }

        // Walk over the visible items and put title in positions
        // where new list batch of epoxy models start
        (rv.layoutManager as? LinearLayoutManager)?.let { llm ->
            val first = llm.findFirstVisibleItemPosition()
            val last = llm.findLastVisibleItemPosition()

            positionCardAt(adapter, first, false)
            // When first is -1, last is also -1, so this range is empty.
            for (i in (first + 1)..last) {
                positionCardAt(adapter, i, true)
            }
        }
    }
}
