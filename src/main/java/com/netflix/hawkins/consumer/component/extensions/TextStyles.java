/*
 * Style contract with seven TextStyle getters and one SpanStyle getter for highlighted spans,
 * letting callers fetch each style by role.
 */
package com.netflix.hawkins.consumer.component.extensions;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

public interface TextStyles {
    TextStyle getBodyStyle();
    TextStyle getButtonStyle();
    TextStyle getCaptionStyle();
    TextStyle getFootnoteStyle();
    SpanStyle getHighlightSpanStyle();
    TextStyle getLabelStyle();
    TextStyle getOverlineStyle();
    TextStyle getTitleStyle();
}
