package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An Epoxy holder whose views are found lazily in [itemView] by the delegates below.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}

/**
 *  Finds a view *lazily* given [id].
 *  If [orItemView] is true, the itemView is used as the required view when no view with [id] can be found.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(id: Int, orItemView: Boolean = false): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    (if (orItemView) {
        ::findViewOrItemView
    } else {
        ::findView
    }).let { findView ->
        Lazy { holder: KotlinEpoxyHolder, target: KProperty<*> -> findView.findRequiredView<V>(id, holder, target) }
    }

/**
 * Finds views *lazily* given [ids].
 * Throws when any of the views cannot be found.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredViews(vararg ids: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    ::findView.let { findView ->
        Lazy { holder: KotlinEpoxyHolder, target: KProperty<*> -> findView.findRequiredViews<V>(ids, holder, target) }
    }


/**
 * Finds a view *lazily* given [id].
 * The value is `null` when the view cannot be found.
 */
fun <V : View> KotlinEpoxyHolder.bindOptionalView(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V?> =
    ::findView.let { findView ->
        Lazy { holder: KotlinEpoxyHolder, target: KProperty<*> -> findView.findOptionalView<V>(id, holder, target) }
    }

/**
 * Finds views *lazily* given [ids].
 * Views that cannot be found are left out.
 */
fun <V : View> KotlinEpoxyHolder.bindOptionalViews(vararg ids: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    ::findView.let { findView ->
        Lazy { holder: KotlinEpoxyHolder, target: KProperty<*> -> findView.findViews<V>(ids, holder, target) }
    }

/**
 * Finds a view with [id] in the item view of [holder].
 */
private fun findView(holder: KotlinEpoxyHolder, id: Int): View? =
    holder.itemView.findViewById(id)

/**
 * Finds a view with [id] in the item view of [holder], falling back to the item view itself.
 */
private fun findViewOrItemView(holder: KotlinEpoxyHolder, id: Int): View =
    holder.itemView.findViewById(id) ?: holder.itemView

/**
 * Finds and returns the view with the given [id] as [V],
 * throwing an exception if not found.
 */
private fun <V : View> ((KotlinEpoxyHolder, Int) -> View?).findRequiredView(
    id: Int,
    holder: KotlinEpoxyHolder,
    prop: KProperty<*>
): V =
    (invoke(holder, id) ?: throw IllegalStateException("View ID ${id} for '${prop.name}' not found.")) as V

/**
 * Finds and returns the views with the given [ids] as [V],
 * throwing an exception if any is not found.
 */
private fun <V : View> ((KotlinEpoxyHolder, Int) -> View?).findRequiredViews(
    ids: IntArray,
    holder: KotlinEpoxyHolder,
    prop: KProperty<*>
): List<V> =
    ids.map { id ->
        invoke(holder, id) ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
    } as List<V>

/**
 * Finds and returns the views with the given [ids] as [List]<[V]>.
 * Unlike required views, views that are not found are filtered out.
 * This means that the resulting list may contain fewer views than [ids].
 */
private fun <V : View> ((KotlinEpoxyHolder, Int) -> View?).findViews(
    ids: IntArray,
    holder: KotlinEpoxyHolder,
    prop: KProperty<*>
): List<V> =
    ids.map { id -> invoke(holder, id) }
        .filterNotNull() as List<V>


/**
 * Finds and returns the view with the given [id] as [V],
 * returning `null` if not found.
 */
private fun <V : View> ((KotlinEpoxyHolder, Int) -> View?).findOptionalView(
    id: Int,
    holder: KotlinEpoxyHolder,
    prop: KProperty<*>
): V? = invoke(holder, id) as V?
