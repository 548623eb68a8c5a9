/*
 * Wraps text either as a markdown source string or as an unformatted plain string.
 */
package com.netflix.hawkins.consumer.component.m

sealed class TextContent {
    data class Formatted(val markdown: String) : TextContent()
    data class Plain(val string: String) : TextContent()
}
