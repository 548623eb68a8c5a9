/*
 * Turns a markdown string into a Compose AnnotatedString. The text is parsed into a CommonMark
 * syntax tree, and the tree is then walked recursively. Headings, strong and emphasis push span
 * styles; inline links push a URL annotation plus the link style; unordered list items get a
 * bullet prefix. Every other node appends its raw source text with backslash escapes removed.
 * Heading, strong, emphasis and link-text styles are popped in finally blocks. When an exception
 * occurs, the caller's onError decides between rethrowing and returning the unstyled input.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.CompositeASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

/**
 * Parsing runs on every call, since the result is not remembered across recompositions.
 */
@Composable
public fun MarkdownText(
    s: String,
    styles: MarkdownStyles,
    onLinkClick: (String) -> Unit,
    onError: (Exception) -> Boolean,
): AnnotatedString = parseMarkdown(s, styles, onLinkClick, onError)

/**
 * Replacement for the escape regex that keeps only the escaped character, so the match \* becomes
 * *. It yields empty text if group 1 is absent.
 */
private fun groupOneOrEmpty(result: MatchResult): CharSequence =
    result.groups[1]?.value ?: ""

private fun parseMarkdown(
    s: String,
    styles: MarkdownStyles,
    onLinkClick: (String) -> Unit,
    onError: (Exception) -> Boolean,
): AnnotatedString = try {
        // Parse the markdown input to get the AST
        val flavor = CommonMarkFlavourDescriptor()
        // Node offsets in the tree index into s, which is why s is passed down the recursion for
        // getTextInNode.
        val parser = MarkdownParser(flavor)
        val ast = parser.buildMarkdownTreeFromString(s)
        val builder = AnnotatedString.Builder()
        appendMarkdown(builder, s, styles, ast, 0, onLinkClick).toAnnotatedString()
    } catch (t: Exception) {
        // If onError returns true, the failure is rethrown with a message holding counts of
        // brackets, parentheses, asterisks, underscores and the length, not the text itself.
        // Otherwise the plain, unstyled string is returned.
        if (onError(t)) {
            throw Exception(
                "Failed to parse markdown: ${s.count { it == '[' }} ${s.count { it == ']' }} ${s.count { it == '(' }} ${s.count { it == ')' }} ${s.count { it == '*' }} ${s.count { it == '_' }} ${s.length}",
                t
            )
        }
        AnnotatedString(s)
    }

/**
 * Only the URL is forwarded; the clicked annotation is ignored.
 */
private fun openLink(onLinkClick: (String) -> Unit, url: String, annotation: LinkAnnotation) {
    onLinkClick(url)
}

/**
 * Appends the rendering of node to builder and returns that same builder. Each recursive call
 * passes depth + 1.
 */
private fun appendMarkdown(
    builder: AnnotatedString.Builder,
    s: String,
    styles: MarkdownStyles,
    node: ASTNode,
    depth: Int,
    onLinkClick: (String) -> Unit,
): AnnotatedString.Builder {
    when (node.type) {
        // Container nodes add nothing of their own, and their children are rendered in order.
        // Consecutive paragraphs are therefore joined with only the tokens the tree holds between
        // them.
        MarkdownElementTypes.MARKDOWN_FILE,
        MarkdownElementTypes.PARAGRAPH,
        -> {
            for (child in node.children) {
                appendMarkdown(builder, s, styles, child, depth + 1, onLinkClick)
            }
        }

        MarkdownElementTypes.SETEXT_1,
        MarkdownElementTypes.ATX_1,
        MarkdownElementTypes.SETEXT_2,
        MarkdownElementTypes.ATX_2,
        MarkdownElementTypes.ATX_3,
        MarkdownElementTypes.ATX_4,
        MarkdownElementTypes.ATX_5,
        MarkdownElementTypes.ATX_6,
        -> {
            // Level-one headings, ATX or setext, use styles.body(); level two uses heading2().
            val style = when (node.type) {
                MarkdownElementTypes.SETEXT_1,
                MarkdownElementTypes.ATX_1,
                -> styles.body()

                MarkdownElementTypes.SETEXT_2,
                MarkdownElementTypes.ATX_2,
                -> styles.heading2()

                MarkdownElementTypes.ATX_3 -> styles.heading3()
                MarkdownElementTypes.ATX_4 -> styles.heading4()
                MarkdownElementTypes.ATX_5 -> styles.heading5()
                MarkdownElementTypes.ATX_6 -> styles.heading6()
                else -> styles.body()
            }
            // Only family, weight and size are copied from the heading TextStyle. Its color, line
            // height and paragraph attributes are not applied.
            val spanStyle = SpanStyle(
                fontFamily = style.fontFamily,
                fontWeight = style.fontWeight,
                fontSize = style.fontSize,
            )
            // pushStyle returns the stack index, and apply makes it this. pop(this) then unwinds
            // to that index even if a child throws.
            builder.pushStyle(spanStyle).apply {
                try {
                    // For ATX headings the first child is the '#' marker run, which must not be
                    // rendered.
                    // Setext headings carry their text in a content child followed by the
                    // underline marker row, so only the content child is rendered.
                    val content = if (node.type == MarkdownElementTypes.SETEXT_1 || node.type == MarkdownElementTypes.SETEXT_2) {
                        node.children.filter { it.type == MarkdownTokenTypes.SETEXT_CONTENT }
                    } else {
                        // Skipping index 0 drops the marker run. An ATX node with no children
                        // would make subList throw, which parseMarkdown catches.
                        node.children.subList(fromIndex = 1, toIndex = node.children.size)
                    }
                    for (child in content) {
                        appendMarkdown(builder, s, styles, child, depth + 1, onLinkClick)
                    }
                } finally {
                    builder.pop(this)
                }
            }
        }

        MarkdownElementTypes.STRONG -> {
            // A non-null strong() style supplies family, weight and size; otherwise plain bold is
            // used.
            val spanStyle = if (styles.strong() != null) {
                val strong = requireNotNull(styles.strong())
                SpanStyle(
                    fontFamily = strong.fontFamily,
                    fontWeight = strong.fontWeight,
                    fontSize = strong.fontSize,
                )
            } else {
                SpanStyle(fontWeight = FontWeight.Bold)
            }
            builder.pushStyle(spanStyle).apply {
                try {
                    // Skip the two opening and two closing delimiter tokens
                    for (child in node.children.drop(2).dropLast(2)) {
                        appendMarkdown(builder, s, styles, child, depth + 1, onLinkClick)
                    }
                } finally {
                    builder.pop(this)
                }
            }
        }

        MarkdownElementTypes.EMPH -> {
            val italic = SpanStyle(fontStyle = FontStyle.Italic)
            builder.pushStyle(italic).apply {
                try {
                    // Emphasis has one delimiter on each side. For *word* the children are '*',
                    // 'word', '*', so only the middle one is rendered.
                    for (child in node.children.drop(1).dropLast(1)) {
                        appendMarkdown(builder, s, styles, child, depth + 1, onLinkClick)
                    }
                } finally {
                    builder.pop(this)
                }
            }
        }

        MarkdownElementTypes.INLINE_LINK -> {
            // If either the destination or the text child is missing, the whole link renders
            // nothing. When several destinations exist, the last one is used.
            val dest = node.children.findLast { it: ASTNode -> it.type == MarkdownElementTypes.LINK_DESTINATION }
                ?: return builder
            val text = node.children.find { it: ASTNode -> it.type == MarkdownElementTypes.LINK_TEXT }
                ?: return builder
            // Drop the enclosing brackets of the link text
            val adjustedText =
                if (text.type == MarkdownElementTypes.LINK_TEXT && text.children.size >= 2) {
                    CompositeASTNode(
                        MarkdownElementTypes.LINK_TEXT,
                        children = text.children.subList(1, text.children.size - 1)
                    )
                } else {
                    text
                }

            // A destination with two or fewer children causes the link text to be skipped as well.
            if (dest.children.size > 2) {
                // The URL is the destination's raw source text, with no unescaping.
                val raw = dest.getTextInNode(s).toString()
                builder.pushLink(LinkAnnotation.Url(raw) { link ->
                    openLink(
                        onLinkClick,
                        raw,
                        link
                    )
                })

                // The link style is pushed inside the URL annotation. It is popped first, and then
                // the plain pop() closes the annotation.
                val linkStyle = builder.pushStyle(styles.link())
                try {
                    for (child in adjustedText.children) {
                        appendMarkdown(builder, s, styles, child, depth + 1, onLinkClick)
                    }
                } finally {
                    builder.pop(linkStyle)
                }
                builder.pop()
            }
        }

        MarkdownElementTypes.UNORDERED_LIST -> {
            // Only LIST_ITEM children are rendered. Each one becomes a bullet, two tabs, the
            // item's children minus the bullet token, and a newline.
            for (child in node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }) {
                builder.append("\u2022")
                builder.append("\t\t")
                for (child2 in child.children.filter { it.type != MarkdownTokenTypes.LIST_BULLET }) {
                    appendMarkdown(builder, s, styles, child2, depth + 1, onLinkClick)
                }
                builder.append("\n")
            }
        }

        else -> {
            // Leaves, and any element type not handled above, append their source text with
            // backslash escapes of ASCII punctuation removed. For example, \[ becomes [, while a
            // backslash before a letter stays.
            val text = node.getTextInNode(s).toString().replace(
                Regex("\\\\([!\"#\$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~])"),
                ::groupOneOrEmpty
            )
            builder.append(text)
        }
    }
    // The builder is returned so parseMarkdown can call toAnnotatedString on the top-level result.
    return builder
}
