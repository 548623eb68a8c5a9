/*
 * Renders the discovery page from a DiscoveryViewState: a centered spinner while the first load
 * runs with no data, otherwise a vertical gradient backdrop with the server-driven page drawn by
 * PinotPageRenderer on top. Renderer callbacks are filtered by event type and target type and
 * turned into DiscoveryMenuFragmentEventHandler events: entity clicks and impressions, and
 * scroll-to-end requests for more items or more sections. The composable keeps no state of its
 * own; it redraws from whatever state it is given, and the event handler is its only outlet.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.DeppDefaults
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.page.PinotPageRenderer
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.util.testTagWithResourceId

/**
 * Both default gradient colors resolve the same token, so by default the backdrop is a flat fill.
 * paddingValues pads the loader and becomes the renderer's contentPadding, but the gradient
 * ignores it and fills the whole area.
 */
@Composable
fun DiscoveryDeppPage(
    state: DiscoveryViewState,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    contentModifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    gradientColors: List<Color> = listOf(
        resolveColor(DesignToken.Color.DividerBorderLow),
        resolveColor(DesignToken.Color.DividerBorderLow)
    )
) {
    // Children of this Box stack in declaration order, so later children draw above earlier ones.
    Box(modifier = contentModifier, contentAlignment = Alignment.TopStart) {
        // Full-page loader only while the first page has not arrived yet.
        if (state.pageLoadingState == LoadingState.LOADING && state.data == null) {
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                HawkinsSpinner(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTagWithResourceId("DiscoveryDeppPage_loader")
                )
            }
        } else {
            // Declared before the renderer so it sits beneath the page. This branch also runs when
            // pageLoadingState is LOADING but data is already present, so a later load keeps the
            // existing content on screen instead of falling back to the spinner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = gradientColors
                        )
                    )
            )

            // Read here during composition because the event lambdas below run later, outside
            // composition, where LocalContext.current cannot be read.
            val ctx = LocalContext.current
            // When data is null and the state is not LOADING, only the gradient backdrop is shown.
            state.data?.let { data ->
                PinotPageRenderer().Content(
                    deppPageMapper = DeppDefaults.deppPageMapper,
                    uiEventListener = RendererContext(
                        onUserInteraction = { uiEvent ->
                            when (uiEvent.eventType) {
                                // Clicks on targets that are not ServerElementEntityData produce
                                // no event.
                                UiEvent.UserEventType.Click -> {
                                    if (uiEvent.target is ServerElementEntityData) {
                                        eventHandler.handleEvent(
                                            DiscoveryMenuFragmentEventHandler.Event.EntityClicked(
                                                game = uiEvent.target as ServerElementEntityData,
                                                context = ctx
                                            )
                                        )
                                    }
                                }

                                UiEvent.UserEventType.Play -> {
                                    // Play events need no handling on this page.
                                }
                            }
                        },
                        onSystemEvent = { uiEvent ->
                            when (uiEvent.eventType) {
                                UiEvent.SystemEventType.Impression -> {
                                    // Binding target to it gives a local value, so the is check
                                    // smart-casts it and no explicit cast is needed.
                                    uiEvent.target.let {
                                        if (it is ServerElementEntityData) {
                                            eventHandler.handleEvent(
                                                DiscoveryMenuFragmentEventHandler.Event.EntityImpression(
                                                    game = it
                                                )
                                            )
                                        }
                                    }
                                }

                                UiEvent.SystemEventType.ScrollToEnd -> {
                                    // The section and the page are told apart by target type.
                                    // Scrolling to the end of one row, a ServerElementSectionData,
                                    // asks for more games in that section. Reaching the end of the
                                    // whole page, a PageData, asks for more sections. Any other
                                    // target type matches no branch and is dropped.
                                    when (val sectionData = uiEvent.target) {
                                        is ServerElementSectionData -> {
                                            eventHandler.handleEvent(
                                                DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection(
                                                    data = sectionData
                                                )
                                            )
                                        }

                                        is ServerElementPageData.PageData -> {
                                            eventHandler.handleEvent(
                                                DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection(
                                                    data = sectionData
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    ),
                    pageData = data,
                    contentPadding = paddingValues,
                    modifier = Modifier.testTagWithResourceId("DiscoveryDeppPage")
                )
            }
        }
    }
}
