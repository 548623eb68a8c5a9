/*
 * Supplies Compose text styles for each typographic role; links alone come as a SpanStyle, for
 * styling spans within other text.
 */
package com.netflix.hawkins.consumer.component.typography;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

public interface TextStyles {
    TextStyle getBody();

    TextStyle getButton();

    TextStyle getCaption();

    TextStyle getHeadline();

    SpanStyle getLink();

    TextStyle getOverline();

    TextStyle getTitle();

    TextStyle getLabel();
}
