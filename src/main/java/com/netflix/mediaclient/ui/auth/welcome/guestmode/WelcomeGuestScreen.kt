/*
 * Renders the guest-mode welcome screen. The first overload collects the view model's assets, the
 * guest-creation flag and the error state, then passes plain values to the stateless overload. The
 * stateless overload draws nothing but the error dialog until assets arrive. Once they do, it
 * picks a side-by-side layout when the screen is wider than tall, and a stacked layout otherwise.
 * Both layouts show a game preview, the logo, the description, a play-as-guest button and a
 * sign-in button, and they report clicks through the same handler as WelcomeGuestUiEvent values.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.c.LoadedImage as NetflixAsyncImage
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsButton as SecondaryButton
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.horizontalFadingEdge
import com.netflix.mediaclient.ui.common.compose.impression
import com.netflix.mediaclient.ui.common.compose.verticalFadingEdge
import com.netflix.mediaclient.util.BitmapUtils
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * Tags applied through testTagWithResourceId so UI tests can find the root, both buttons and the
 * error dialog; the play tag is given to ActionButton's own testTag parameter instead.
 */
const val TEST_TAG_WELCOME_GUEST = "test_tag_welcome_guest"
const val TEST_TAG_WELCOME_GUEST_PLAY = "test_tag_welcome_guest_play"
const val TEST_TAG_WELCOME_GUEST_SIGN_IN = "test_tag_welcome_guest_sign_in"
const val TEST_TAG_WELCOME_GUEST_ERROR_DIALOG = "test_tag_welcome_guest_error_dialog"

/**
 * collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and reading
 * each .value here makes this function recompose when that flow emits. The root test tag is added
 * here, so the stateless overload only gets it through this path.
 */
@Composable
fun WelcomeGuestScreen(
    model: WelcomeGuestViewModel,
    modifier: Modifier = Modifier
) {
    val welcomeGuestState = model.welcomeGuestAssets.collectAsStateWithLifecycle()
    val inProgressCreatingGuest = model.inProgressCreatingGuest.collectAsStateWithLifecycle()
    val showErrorState = model.showErrorState.collectAsStateWithLifecycle()
    WelcomeGuestScreen(
        welcomeGuestAssets = welcomeGuestState.value,
        isCreatingGuest = inProgressCreatingGuest.value,
        showErrorState = showErrorState.value,
        handler = model.uiEventHandler,
        modifier = modifier.testTagWithResourceId(TEST_TAG_WELCOME_GUEST)
    )
}

/**
 * Holds no state of its own, so previews and tests can drive it with fixed values. When
 * welcomeGuestAssets is null, only the error dialog can appear.
 */
@Composable
fun WelcomeGuestScreen(
    welcomeGuestAssets: WelcomeGuestAssets?,
    isCreatingGuest: Boolean,
    showErrorState: ShowError,
    handler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    welcomeGuestAssets?.let { assets ->
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            // The comparison is strict. For example, 800x400 dp gives the wide layout, while a
            // square 500x500 dp box falls to the stacked layout.
            val isLandscapeOrientation = maxWidth > maxHeight

            if (isLandscapeOrientation) {
                WelcomeGuestWideLayout(assets, isCreatingGuest, handler)
            } else {
                WelcomeGuestBackground(assets, isCreatingGuest, handler)
            }
        }
    }

    // This sits outside the assets check, so an error can show before any assets load. OK sends
    // CloseErrorDialog carrying the state's uiEventOnClose, which lets the handler decide what
    // happens after the dialog closes.
    if (showErrorState.showError) {
        ErrorDialog(
            errorCode = showErrorState.errorCode,
            onOk = { handler.onUiEvent(BaseUiEvent.CloseErrorDialog(showErrorState.uiEventOnClose)) },
            modifier = Modifier.testTagWithResourceId(TEST_TAG_WELCOME_GUEST_ERROR_DIALOG)
        )
    }
}

/**
 * The gradient is stretched over the whole box behind the row. In the Row, the preview image has
 * no weight, so it is measured first at its height-driven width. The info panel is the only
 * weighted child, so it takes all the width left over, whatever its weight number is.
 */
@Composable
private fun BoxScope.WelcomeGuestWideLayout(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler
) {
    Image(
        painter = painterResource(R.drawable.welcome_gradient),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    Row(
        modifier = Modifier
            .fillMaxSize(),
        verticalAlignment = Alignment.Top
    ) {
        // The preview keeps its aspect ratio by filling the height. The fade is placed near its
        // start edge so it blends into the gradient behind it.
        Image(
            painter = painterResource(assets.gamePreviewImageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .horizontalFadingEdge(
                    startPaddingRatio = 0f,
                    startGradientEndRatio = 0.3f
                )
                .impression({}),
            contentScale = ContentScale.FillHeight
        )

        WelcomeGuestInfoPanel(
            assets = assets,
            isCreatingGuest = isCreatingGuest,
            handler = handler,
            modifier = Modifier
                .weight(0.55f)
                .fillMaxHeight()
        )
    }
}

@Composable
private fun WelcomeGuestInfoPanel(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered at the panel level, so the scroll position survives
    // recompositions caused by changing constraints.
    val scrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The horizontal padding is 10% of the panel width on each side. For example, a 600 dp
        // panel gets 60 dp per side, leaving 480 dp, which widthIn then caps at 450. Because
        // padding comes before widthIn, the cap applies to the content inside the padding.
        val scrollableModifier = Modifier
            .padding(horizontal = maxWidth * 0.1f)
            .align(Alignment.Center)
            .widthIn(max = 450.dp)
            .fillMaxHeight()
            .verticalScroll(scrollState)

        Column(
            modifier = scrollableModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_netflix_games),
                contentDescription = null,
                modifier = Modifier.width(130.dp),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = assets.descriptionMarkdown,
                modifier = Modifier.fillMaxWidth(),
                style = CompositeMetrics.Typography.BodyStandard,
                color = DesignToken.Color.Foreground,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The spinner shows while a guest is being created. The sign-in button below is
            // disabled for that time, so the user cannot start both flows at once.
            ActionButton(
                text = assets.playButtonText,
                onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
                modifier = Modifier.fillMaxWidth(),
                type = HawkinsButtonType.Brand,
                showProgress = isCreatingGuest,
                properties = ActionButtonProperties(fillMaxWidth = true),
                testTag = TEST_TAG_WELCOME_GUEST_PLAY
            )

            Spacer(modifier = Modifier.height(16.dp))

            // SecondaryButton is the Hawkins button imported under another name, set here to the
            // Secondary type.
            SecondaryButton(
                type = HawkinsButtonType.Secondary,
                text = assets.signInButtonText,
                onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagWithResourceId(TEST_TAG_WELCOME_GUEST_SIGN_IN),
                enabled = !isCreatingGuest,
            )
        }
    }
}

/**
 * This is the stacked layout for tall or square space. A cross-faded gradient fills the
 * background. The preview image, given weight 1, takes all the height the details column does not
 * need, because unweighted children are measured first.
 */
@Composable
private fun BoxScope.WelcomeGuestBackground(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler
) {
    // remember is keyed on the decoded bitmap, so crossFade runs again only when imageResource
    // returns a different bitmap, not on every recomposition.
    val gradientBitmap = ImageBitmap.imageResource(R.drawable.welcome_gradient)
    val crossFadeBitmap = remember(gradientBitmap) {
        BitmapUtils.crossFade(gradientBitmap.asAndroidBitmap()).asImageBitmap()
    }

    Image(
        bitmap = crossFadeBitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The preview uses Crop so it can fill the full width and the weighted height without
        // distortion. The fade near its top edge blends it into the gradient.
        Image(
            painter = painterResource(assets.gamePreviewImageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalFadingEdge(
                    startPaddingRatio = 0f,
                    startGradientEndRatio = 0.4f
                )
                .impression({}),
            contentScale = ContentScale.Crop
        )

        WelcomeGuestDetails(assets, handler, isCreatingGuest)
    }
}

/**
 * This is the stacked counterpart of WelcomeGuestInfoPanel. It uses smaller body text, has no
 * scrolling, and can load the logo from a URL.
 */
@Composable
private fun WelcomeGuestDetails(
    assets: WelcomeGuestAssets,
    handler: UiEventHandler,
    isCreatingGuest: Boolean,
    modifier: Modifier = Modifier
) {
    // The padding is applied before widthIn, so the content is at most 520 dp wide inside 20 dp
    // side margins, or 560 dp in total. The 48 dp bottom padding keeps the buttons above the
    // bottom edge.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 48.dp)
            .widthIn(max = 520.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null URL falls back to the bundled logo, fixed at 54 dp wide. A remote logo is fixed
        // at 54 dp high instead, so its width follows the image's aspect ratio. Both versions
        // share the same accessibility label.
        assets.netflixGamesLogoUrl.let { netflixGamesLogoUrl ->
            if (netflixGamesLogoUrl == null) {
                Image(
                    painter = painterResource(R.drawable.ic_logo_netflix_games),
                    contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                    modifier = Modifier.width(54.dp),
                    contentScale = ContentScale.FillHeight
                )
            } else {
                NetflixAsyncImage(
                    url = netflixGamesLogoUrl,
                    contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                    modifier = Modifier.height(54.dp),
                    scale = ContentScale.FillHeight
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = assets.descriptionMarkdown,
            modifier = Modifier.fillMaxWidth(),
            style = CompositeMetrics.Typography.BodySmall,
            color = DesignToken.Color.Foreground,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(32.dp))

        // This button is the same as the play button in the wide panel: it shows progress while a
        // guest is being created and sends OnPlayAsGuestClicked.
        ActionButton(
            text = assets.playButtonText,
            onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
            modifier = Modifier.fillMaxWidth(),
            type = HawkinsButtonType.Brand,
            showProgress = isCreatingGuest,
            testTag = TEST_TAG_WELCOME_GUEST_PLAY,
            properties = ActionButtonProperties(fillMaxWidth = true),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The sign-in button stays disabled while a guest is being created, matching the wide
        // layout.
        SecondaryButton(
            type = HawkinsButtonType.Secondary,
            text = assets.signInButtonText,
            onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .testTagWithResourceId(TEST_TAG_WELCOME_GUEST_SIGN_IN),
            enabled = !isCreatingGuest
        )
    }
}
