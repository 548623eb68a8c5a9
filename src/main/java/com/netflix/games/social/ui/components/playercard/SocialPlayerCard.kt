/*
 * Renders a rounded player card whose background is a blurred, darkened copy of the player's
 * avatar, with a foreground layout chosen from the width available. SocialPlayerCard measures its
 * constraints, draws AvatarBackground first so it sits behind everything, then picks NarrowLayout
 * or WideLayout. Both layouts stack the same pieces (avatar, name, presence, blocked date,
 * same-account note), and each piece decides for itself from the SocialPlayer whether to emit
 * anything. The background loads the avatar through an image repository taken from composition
 * locals and keeps a stretched copy in remembered state.
 */
package com.netflix.games.social.ui.components.playercard

import android.graphics.Bitmap
import android.icu.text.DateFormat
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.images.LocalImageRepository
import com.netflix.images.previewImageRepository
import com.netflix.images.rememberBitmap
import com.netflix.images.rememberBitmapCompat
import com.netflix.mediaclient.service.user.UserLocaleEntryPoint
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.max_threshold_for_alternate_bottom_sheet_layout
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import java.util.Date
import java.util.Locale

/*
 Section: Player Card

 A player card is a card that contains player profile information including a social relationship (connected, blocked).
*/



/**
 * Displays a card with player details over a blurred avatar background.
 *
 *
 * The available width dictates whether the narrow or the wide layout is used.
 *
 */
@Composable
fun SocialPlayerCard(
  player: SocialPlayer,
  modifier: Modifier = Modifier,
) {
  // BoxWithConstraints exposes maxWidth, which is needed to choose a layout. Clipping here rounds
  // the blurred image, which would otherwise spill past the corners.
  BoxWithConstraints(
    modifier
      .clip(RoundedCornerShape(8.dp)),
  ) {
    // The background is emitted before the layout so it is drawn underneath it. The border is
    // passed in so it follows the background's parent-sized bounds.
    AvatarBackground(
      scope = this,
      player = player,
      modifier = Modifier
        .border(
            1.dp,
            Color.White.copy(alpha = 0.1f),
            RoundedCornerShape(8.dp)
        ),
    )
    // Below the threshold the column is centred in the box. Otherwise the row takes the Box
    // default top-start position.
    if (maxWidth < max_threshold_for_alternate_bottom_sheet_layout) {
        NarrowLayout(player, Modifier.align(Alignment.Center))
    } else {
        WideLayout(player)
    }
  }
}

// Stretches the bitmap by fixed factors; the scale arguments are not applied.
fun scaleBitmap(bitmap: Bitmap, widthScale: Float, heightScale: Float): Bitmap {
    // Output size is fixed at 1.27 times the width and 2.59 times the height, truncated by toInt.
    // For example, 100x100 becomes 127x259. A false filter skips bilinear filtering, which the
    // heavy blur applied later hides.
    return Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * 1.27f).toInt(),
        (bitmap.height * 2.59f).toInt(),
        false
    )
}

// Displays evidence of the presence of a player in a particular game.
@Composable
private fun PresenceEvidence(
  player: SocialPlayer,
  modifier: Modifier = Modifier,
  textAlign: TextAlign = TextAlign.Start,
) {
  // Three conditions must all hold before anything is shown: the player is Available, the
  // relationship is CONNECTED, and a non-blank game title exists. In the lambda, the name context
  // refers to that game title.
  if (player.presenceStatus == PresenceStatus.Available) {
    if (player.relationship == SocialRelationship.CONNECTED) {
      player.gameTitle?.takeIf { it.isNotBlank() }?.let { context ->
        Text(
          text =
            TextContent.Plain(
              stringResource(
                R.string.social_player_card_title_presence_game_evidence,
                context,
              )
            ),
          modifier =
            modifier
              .clip(RoundedCornerShape(4.dp))
              .background(
                resolveColor(HawkinsToken.ColorRole.BackgroundSubtle),
              )
              .padding(horizontal = 6.dp, vertical = 4.dp),
          style = HawkinsToken.Typography.Caption,
          textAlign = textAlign,
          maxLines = 1,
        )
      }
    }
  }
}

// Displays the date on which the player was blocked.
@Composable
private fun BlockedEvidence(
  player: SocialPlayer,
  modifier: Modifier = Modifier
) {
  // LocalContext supplies the Android context that UserLocaleEntryPoint needs, so dates follow the
  // user's app locale rather than the device default.
  val context = LocalContext.current
  val locale = UserLocaleEntryPoint.get(context).userLocaleRepository().locale()
  // Singapore Chinese dates are formatted with the generic Chinese locale.
  val dateFormatter = DateFormat.getDateInstance(
    DateFormat.SHORT,
    if (locale.language == "zh" && locale.country == "SG") Locale.CHINESE else locale,
  )

  // Only blockedAt is the key, so the formatted string is computed once per timestamp. blockedAt
  // is read as epoch milliseconds by Date(long). If it is null or the result is blank, the whole
  // row is skipped.
  remember(player.blockedAt) {
    player.blockedAt?.let { dateFormatter.format(Date(it)) }
  }?.takeIf { it.isNotBlank() }?.let { formattedDate ->
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // The icon has no content description because the label text next to it carries the meaning.
      Icon(
        icon = HawkinsIcon.Blocked,
        contentDescription = null,
        size = HawkinsIconSize.Small,
        color = HawkinsToken.ColorRole.IconSecondary,
      )
      // The label can wrap to two lines, allowing room for locales with a longer phrase.
      Text(
        text = stringResource(R.string.social_player_card_block_at_label, formattedDate),
        modifier =
          Modifier
            .padding(horizontal = 6.dp)
            .testTagWithResourceId("test_tag_social_player_card_evidence_blocked_datestamp"),
        color = HawkinsToken.ColorRole.TextSecondary,
        style = HawkinsToken.Typography.Caption,
        maxLines = 2,
      )
    }
  }
}

/**
 * scope.run puts the body inside the caller's BoxScope, which is what makes matchParentSize
 * available here.
 */
@Composable
private fun AvatarBackground(scope: BoxScope, player: SocialPlayer, modifier: Modifier = Modifier) = scope.run {
  val avatarUrl = player.avatarUrl
  val inspectionMode = LocalInspectionMode.current
  val imageRepository = (if (inspectionMode) {
    previewImageRepository()
  } else {
    LocalImageRepository.current
      ?: throw IllegalArgumentException(
        "imageRepository is required if you're not using `ProvideLocalImageRepository`"
      )
  })
  // On API 31 (S) and above, rememberBitmap is used. Older versions go through
  // rememberBitmapCompat with the same arguments.
  val imageResult by
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      rememberBitmap(
        imageUrl = avatarUrl,
        imageRepository = imageRepository,
      )
    } else {
      rememberBitmapCompat(
        imageUrl = avatarUrl,
        imageRepository = imageRepository,
      )
    }
  
  // This state is keyed on avatarUrl, so a new URL resets it to null and the placeholder shows
  // until the new image is ready.
  val bitmap = remember(avatarUrl) { mutableStateOf<Bitmap?>(null) }
// Scaling runs inside a LaunchedEffect keyed on avatarUrl, so it happens once per URL after a
// successful load, not on every recomposition.
imageResult?.onSuccess {
  LaunchedEffect(avatarUrl) {
        bitmap.value = scaleBitmap(it, 1.27f, 2.59f)
    }
  }
  
  // The image fills the card, is blurred by 80dp, and is darkened by a 40 percent black tint so
  // the text on top stays readable.
  bitmap.value?.let { imageBitmap ->
    Image(
      bitmap = imageBitmap.asImageBitmap(),
      contentDescription = null,
      modifier = modifier.matchParentSize().blur(80.dp),
      contentScale = ContentScale.FillWidth,
      colorFilter = ColorFilter.tint(Color.Black.copy(alpha = 0.4f), BlendMode.Darken),
    )
  } ?: run {
    // Until a bitmap exists, or when loading fails, a flat placeholder colour fills the same area.
    Box(
      modifier =
        modifier.matchParentSize()
          .background(resolveColor(HawkinsToken.ColorRole.BackgroundPlaceholder)),

    )
  }
}

/**
 * Wide layout: the avatar sits on the left with the text column beside it.
 */
@Composable
private fun WideLayout(player: SocialPlayer, modifier: Modifier = Modifier) {
  // IntrinsicSize.Max sets the row height to its tallest child, normally the big avatar. This
  // gives fillMaxHeight in the column a definite height to fill.
  Row(
    modifier =
      modifier
        .height(IntrinsicSize.Max)
        .padding(6.dp)
        .testTagWithResourceId("test_tag_social_player_card_wide"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The big avatar, with 2dp padding, drives the row height.
    PlayerAvatar(
      player,
      Modifier.padding(2.dp),
      PlayerAvatarSize.Big
    )

    // Modifier order matters here. The column fills the row height inside the 6dp vertical
    // padding, then wrapContentHeight centres the actual text block within that height, next to
    // the avatar.
    Column(
      modifier =
        Modifier
          .padding(vertical = 6.dp)
          .fillMaxHeight()
          .padding(start = 4.dp, end = 14.dp)
          .wrapContentHeight(Alignment.CenterVertically),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Player name
      PlayerName(player)

      // Presence evidence or blocked evidence depending on relationship status.
      PresenceEvidence(
        player = player,
        modifier = Modifier.padding(top = 4.dp),
        textAlign = TextAlign.Start,
      )

      // This is called unconditionally. BlockedEvidence renders only when a blocked timestamp
      // formats to non-blank text.
      BlockedEvidence(
        player = player,
        modifier = Modifier.padding(top = 2.dp),
      )

      // This is called unconditionally and shows only when SAME_ACCOUNT evidence is present.
      SameAccountEvidence(
        player = player,
        modifier = Modifier.padding(top = 2.dp),
      )
    }
  }
}

/**
 * Narrow layout: the avatar is stacked above the text, with everything centred horizontally.
 */
@Composable
private fun NarrowLayout(player: SocialPlayer, modifier: Modifier = Modifier) {
  // The horizontal padding of 12dp is wider than in the wide layout, which keeps centred text off
  // the card edges.
  Column(
    modifier =
      modifier
        .padding(vertical = 6.dp, horizontal = 12.dp)
        .testTagWithResourceId("test_tag_social_player_card_narrow"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The avatar uses the same big size as the wide layout, with 4dp padding.
    PlayerAvatar(
      player,
      Modifier.padding(4.dp),
      PlayerAvatarSize.Big
    )

    // Player name
    PlayerName(
      player = player,
      modifier = Modifier.padding(vertical = 2.dp),
      textAlign = TextAlign.Center,
    )

    // Presence evidence or blocked evidence depending on relationship status.
    PresenceEvidence(
      player = player,
      modifier = Modifier.padding(top = 4.dp),
      textAlign = TextAlign.Center,
    )

    // BlockedEvidence has no textAlign parameter. Its row is still centred as a whole by the
    // column's horizontal alignment.
    BlockedEvidence(
      player = player,
      modifier = Modifier.padding(top = 2.dp),
    )

    // In this layout the top padding is 4dp, compared with 2dp in the wide layout.
    SameAccountEvidence(
      player = player,
      modifier = Modifier.padding(top = 4.dp),
    )

    // The spacer adds trailing space under the last visible line, whichever evidence rows were
    // skipped.
    Spacer(Modifier.size(10.dp))
  }
}

/**
 * Shows an account icon and a caption when the player's evidence list contains SAME_ACCOUNT.
 */
@Composable
private fun SameAccountEvidence(player: SocialPlayer, modifier: Modifier = Modifier) {
  // An empty evidence list gives false, so nothing is emitted.
  player.evidence.any { it == SocialEvidence.SAME_ACCOUNT }.let { hasSameAccountEvidence ->
    if (hasSameAccountEvidence) {
      // The row follows the same icon-plus-caption pattern as BlockedEvidence, so the two rows
      // line up when both are shown.
      Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // The icon is decorative, so its content description is null.
        Icon(
          icon = HawkinsIcon.Account,
          contentDescription = null,
          size = HawkinsIconSize.Small,
          color = HawkinsToken.ColorRole.IconSecondary,
        )
        // The caption can wrap to at most two lines.
        Text(
          text = TextContent.Plain(stringResource(R.string.social_player_card_same_account_evidence)),
          modifier = Modifier
              .padding(horizontal = 6.dp),
          color = HawkinsToken.ColorRole.TextSecondary,
          style = HawkinsToken.Typography.Caption,
          maxLines = 2,
        )
      }
    }
  }
}

/**
 * Used by both layouts. Callers differ only in padding and alignment.
 */
@Composable
private fun PlayerName(
  player: SocialPlayer,
  modifier: Modifier = Modifier,
  textAlign: TextAlign = TextAlign.Start,
) {
  // A null name emits nothing. A long name is cut to one line.
  player.name?.let { playerName ->
    Text(
      text = playerName,
      modifier = modifier
        .testTagWithResourceId("test_tag_social_player_card_name"),
      style = HawkinsToken.Typography.Title,
      textAlign = textAlign,
      maxLines = 1,
    )
  }
}
