package com.netflix.depp.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.FragmentModel

/**
 * Composable renderer for a [FragmentModel].
 */
interface FragmentRenderer {

    /**
     * Renders the given model.
     *
     * @param model    data to be displayed
     * @param modifier Modifier for the component
     */
    @Composable
    fun <T : Fragment.Data> Render(
        model: FragmentModel<T>,
        modifier: Modifier
    )

    companion object {
        // Kotlin's default lazy is synchronized, so one DefaultFragmentRenderer is built on the
        // first getInstance call and shared by every caller.
        private val defaultRenderer: Lazy<DefaultFragmentRenderer> = lazy { DefaultFragmentRenderer() }

        /** Returns the lazily created shared default implementation. */
        fun getInstance(): FragmentRenderer = defaultRenderer.value
    }
}
