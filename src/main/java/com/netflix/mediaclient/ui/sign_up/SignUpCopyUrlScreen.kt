/*
 * Renders the sign-up "copy link" card in Compose. The view-model overload collects the URL, UI
 * model and loading flows and passes plain values to the stateless overload. That overload shows a
 * centred spinner while loading and animates the card in once loading ends. The card has a header,
 * title, description and feature list, then a URL box, a copy button and a "do it later" button.
 * Both buttons log a Navigate session that starts and ends at once, then copy the URL to the
 * clipboard or hand off to the caller's callback.
 */
package com.netflix.mediaclient.ui.sign_up

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner as HawkinsLoader
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text as text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.sign_up.ui.NetflixDialogHeader
import com.netflix.mediaclient.util.testTagWithResourceId
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableList

/**
 * Both loaders in this file use this tag, so a test that looks it up may match either the
 * full-screen spinner or the small one inside the URL box.
 */
const val TEST_TAG_COPY_URL_LINK_LOADING = "TEST_TAG_SHOWING_COPY_URL_LOADER"
const val TEST_TAG_SIGN_UP_SCROLLABLE_COLUMN = "sign_up_copy_url_scrollable_column"
const val TEST_TAG_SIGN_UP_DISMISS_BUTTON = "sign_up_copy_url_dismiss_button"
const val TEST_TAG_COPY_URL_STRINGS_LOADING = "TEST_TAG_SHOWING_COPY_URL_LOADER"

/**
 * collectAsState subscribes while this is in composition, so each emission of copyUrl, uiModel or
 * loadingUiModel recomposes the screen. canCopyUrl and canFollowLinks are read directly as
 * properties rather than collected.
 */
@Composable
fun SignUpCopyUrlScreen(
    contentPaddingValues: PaddingValues,
    viewModel: SignUpCopyUrlViewModel,
) {
    SignUpCopyUrlScreen(
        onSignOutClick = viewModel::onSignOutClick,
        onDoItLaterClick = viewModel::onDoItLaterClick,
        onLinkClicked = viewModel::onLinkClicked,
        canCopyUrl = viewModel.canCopyUrl,
        canFollowLinks = viewModel.canFollowLinks,
        copyUrl = viewModel.copyUrl.collectAsState().value,
        model = viewModel.uiModel.collectAsState().value,
        isLoading = viewModel.loadingUiModel.collectAsState().value,
        values = contentPaddingValues
    )
}

/**
 * Takes only values and callbacks, so the screen can be driven without a view model.
 */
@Composable
fun SignUpCopyUrlScreen(
    onSignOutClick: () -> Unit,
    onDoItLaterClick: () -> Unit,
    onLinkClicked: () -> Unit,
    canCopyUrl: Boolean,
    canFollowLinks: Boolean,
    copyUrl: String?,
    model: CopyLinkUiModel,
    isLoading: Boolean,
    values: PaddingValues,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // When isLoading turns true, the spinner appears at once while the card is still fading
        // out, so both share the centred Box for the length of the exit animation.
        if (isLoading) HawkinsLoader(Modifier.testTagWithResourceId(TEST_TAG_COPY_URL_LINK_LOADING))

        // The card enters with a fade plus a scale-up from 90% size, and leaves with a fade only.
        AnimatedVisibility(
            visible = !isLoading,
            enter = fadeIn() + scaleIn(initialScale = 0.9f),
            exit = fadeOut(),
        ) {
            SignUpCopyUrlContent(
                onDoItLaterClick = onDoItLaterClick,
                onSignOutClick = onSignOutClick,
                onLinkClicked = onLinkClicked,
                canCopyUrl = canCopyUrl,
                canFollowLinks = canFollowLinks,
                copyUrl = copyUrl,
                values = values,
                model = model,
                modifier = Modifier.widthIn(max = 500.dp)
            )
        }
    }
}

/**
 * Builds the card and wires the two buttons to the logging helpers below; the LocalContext read
 * here is what the copy action later uses to reach the clipboard.
 */
@Composable
private fun SignUpCopyUrlContent(
    onDoItLaterClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onLinkClicked: () -> Unit,
    canCopyUrl: Boolean,
    canFollowLinks: Boolean,
    copyUrl: String?,
    values: PaddingValues,
    model: CopyLinkUiModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Modifier order matters here. Scrolling is applied before the paddings, so the insets scroll
    // with the content. The outer paddings sit outside the shadow and background, which inset the
    // card. The final 16dp padding sits inside the rounded background.
    Column(
        modifier = modifier
            .testTagWithResourceId(TEST_TAG_SIGN_UP_SCROLLABLE_COLUMN)
            .verticalScroll(rememberScrollState())
            .padding(values)
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .shadow(4.dp, shape = RoundedCornerShape(16.dp))
            .background(
                color = resolveColor(CompositeMetrics.ColorToken.Surface),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(top = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NetflixDialogHeader(onSignOutClick = onSignOutClick, textContent = model.signOut.resolve())
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(20.dp))
            text(
                text = model.title.resolve(),
                modifier = Modifier.fillMaxWidth(),
                color = DesignToken.Color.Foreground,
                style = CompositeMetrics.Typography.Title,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            CenteredText(value = model.description.resolve())
            Spacer(Modifier.height(16.dp))
            FeatureList(model.features)
            Spacer(Modifier.height(32.dp))
            text(
                model.copyLinkInstruction.resolve(),
                modifier = Modifier.fillMaxWidth(),
                color = DesignToken.Color.ForegroundSubtle,
                style = CompositeMetrics.Typography.BodySmallHeavy
            )
            Spacer(Modifier.height(4.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The URL is tappable only when links may be followed and the URL has visible
                // text. For example, copyUrl = "  " is shown but does not respond to taps.
                val linkIsClickable = canFollowLinks && !copyUrl.isNullOrBlank()
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            resolveColor(DesignToken.Color.Border),
                            RoundedCornerShape(CompositeMetrics.DimensionToken.ButtonBorderRadius.size.dp)
                        )
                        .padding(12.dp)
                        .animateContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // A null URL shows as empty text under a spinner. maxLines = 1 keeps a long
                    // URL from growing the box, and animateContentSize animates the box when the
                    // URL arrives.
                    text(
                        text = copyUrl ?: "",
                        modifier = Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = linkIsClickable,
                            onClick = onLinkClicked
                        ),
                        maxLines = 1
                    )
                    // The spinner appears only for null. An empty string shows neither text nor
                    // spinner.
                    if (copyUrl == null)
                        HawkinsLoader(modifier = Modifier.size(24.dp).testTagWithResourceId(TEST_TAG_COPY_URL_LINK_LOADING))
                }
            }
            Spacer(Modifier.size(8.dp))
            // The button needs a non-null URL but accepts a blank one. The click copies the
            // copyUrl captured in the composition that built this lambda.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                text = model.copyLink.resolve(),
                onClick = { copyLinkToClipboard(context, copyUrl) },
                modifier = Modifier.fillMaxWidth(),
                enabled = canCopyUrl && copyUrl != null,
            )
            Spacer(Modifier.height(8.dp))
            // This button is never disabled, unlike the copy button.
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = model.doItLater.resolve(),
                onClick = { navigateDoItLater(onDoItLaterClick) },
                modifier = Modifier.fillMaxWidth().testTagWithResourceId(TEST_TAG_SIGN_UP_DISMISS_BUTTON)
            )
        }
    }
}

/**
 * Logs a Navigate from doItLaterButton to finishSignUp as a session that ends immediately. It then
 * calls the callback, so the log is recorded before any navigation the callback triggers.
 */
private fun navigateDoItLater(onClick: () -> Unit) {
    val session = Logger.INSTANCE.startSession(Navigate(
        AppView.doItLaterButton, AppView.finishSignUp, null, null
    ))

    Logger.INSTANCE.endSession(session)
    onClick()
}

/**
 * Logging runs first and happens even when nothing gets copied. If the clipboard service is
 * unavailable, the copy is skipped without any error. A null URL is copied as an empty string
 * under the label "link".
 */
private fun copyLinkToClipboard(
    context: Context,
    url: String?
) {
    val session = Logger.INSTANCE.startSession(Navigate(AppView.copyLinkButton, AppView.finishSignUp, null, null))
    Logger.INSTANCE.endSession(session)

    val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)

    clipboardManager?.let {
        val clip = ClipData.newPlainText("link", url ?: "")
        // Setting EXTRA_IS_SENSITIVE to false marks the clip as not sensitive, so the system's
        // clipboard preview can show the link rather than hide it.
        clip.description.extras = PersistableBundle().apply {
            putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, false)
        }
        it.setPrimaryClip(clip)
    }
}

/**
 * Draws one row per pair, with the decorative icon (no content description) 12dp left of its text
 * and 16dp between rows. Descriptions are capped at 280dp so longer ones wrap. An empty list draws
 * nothing, but the surrounding spacers in the card remain.
 */
@Composable
private fun FeatureList(features: ImmutableList<Pair<HawkinsIcon, FallbackString>>) {
    val descriptionMaxWidth = 280.dp
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        features.forEach { (icon, description) ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                HawkinsIconToken(icon = icon, contentDescription = null, color = DesignToken.Color.Foreground)
                text(
                    text = description.resolve(),
                    modifier = Modifier.widthIn(max = descriptionMaxWidth),
                    color = DesignToken.Color.ForegroundSubtle,
                    style = CompositeMetrics.Typography.BodyStandard
                )
            }
        }
    }
}

/**
 * Unlike the title, this has no fillMaxWidth. In the Start-aligned parent, a short description
 * therefore sits at the left, while the lines of a wrapped one are centred against each other.
 */
@Composable
private fun CenteredText(value: String) {
    text(
        text = value,
        color = DesignToken.Color.ForegroundSubtle,
        style = CompositeMetrics.Typography.BodyStandard,
        textAlign = TextAlign.Center
    )
}
