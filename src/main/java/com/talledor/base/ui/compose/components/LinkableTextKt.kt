package com.talledor.base.ui.compose.components

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.talledor.base.ui.compose.theme.DesignTheme
import com.talledor.base.ui.compose.utils.toAnnotatedString
import ui.design.Design
import android.text.util.Linkify
import java.util.regex.Pattern

/**
 * Composable that displays rich text with clickable links.
 *
 * A tap on a "URL" string annotation of [richText] is reported to [onLinkClicked].
 * You have to provide an implementation of [onLinkClicked] as there is *no* default implementation of links clicked handling.
 *
 * @param modifier the [Modifier] to be applied to this composable
 * @param richText text to display, its "URL" annotations are the links
 * @param color of the normal text displayed
 * @param textAlign text alignment
 * @param style for the displayed text
 * @param onLinkClicked callback for user clicks on links
 */
@Composable
fun Design.LinkableText(
    modifier: Modifier,
    richText: AnnotatedString,
    color: Color = Design.colors.textPrimary,
    textAlign: TextAlign? = null,
    style: TextStyle = Design.typography.body.regular,
    onLinkClicked: (String) -> Unit
) {
    // Kept in state so the tap handler reads the latest layout. It stays null until the first
    // layout, and taps before that are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = richText,
        modifier = modifier.pointerInput(onLinkClicked, richText) {
            detectTapGestures { pos ->
                layoutResult.value?.let { layoutResult ->
                    val position = layoutResult.getOffsetForPosition(pos)
                    // The range reaches one character either side of the offset, so a tap on
                    // either edge of a link still finds it. If several links overlap, the first
                    // annotation returned wins.
                    richText.getStringAnnotations("URL", position - 1, position + 1)
                        .firstOrNull()
                        ?.let { result ->
                            onLinkClicked(result.item)
                        }
                }
            }
        },
        color = color,
        textAlign = textAlign,
        style = style,
        onTextLayout = { layoutResult.value = it }
    )
}

/**
 * Composable that displays HTML text with clickable links.
 *
 * Links come from the `<a>` tags of [html]; web addresses in the plain text are detected as links as well.
 *
 * @param modifier the [Modifier] to be applied to this composable
 * @param html text to display as HTML
 * @param color of the normal text displayed
 * @param linkColor of the links displayed
 * @param textAlign text alignment
 * @param style for the displayed text
 * @param onLinkClicked callback for user clicks on links
 */
@Composable
fun Design.LinkableText(
    modifier: Modifier,
    html: String,
    color: Color = Design.colors.textPrimary,
    linkColor: Color = Design.colors.primary,
    textAlign: TextAlign? = null,
    style: TextStyle = Design.typography.body.regular,
    onLinkClicked: (String) -> Unit
) {
    // Parsing runs again only when html or linkColor changes.
    val richText = remember(html, linkColor) {
        val spanned = html.htmlToLinkedSpannable()
        spanned.toAnnotatedString(linkColor)
    }
    Design.LinkableText(
        modifier = modifier,
        richText = richText,
        color = color,
        textAlign = textAlign,
        style = style,
        onLinkClicked = onLinkClicked
    )
}

@Preview
@Composable
private fun PreviewLinkableText() {
    val lastClickedLink = remember { mutableStateOf("") }
    val onLinkClicked: (String) -> Unit = { link: String ->
        lastClickedLink.value = link
    }
    Design.DesignTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = "Last clicked link: ${lastClickedLink.value}")
            Spacer(Modifier.height(16.dp))
            // The preview cases are a bare address, an anchor, and anchor text that looks like an
            // address.
            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "Some text with google.com random link",
                onLinkClicked = onLinkClicked
            )
            Spacer(Modifier.height(16.dp))
            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "Some text with <a href=\"http://google.com/\">random link</a>",
                onLinkClicked = onLinkClicked
            )
            Spacer(Modifier.height(16.dp))
            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "<b>Some text</b> with <a href=\"mailto:test@text.com\">google.com</a> random link",
                onLinkClicked = onLinkClicked
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}

private fun String.htmlToLinkedSpannable(): Spannable {
    // Line separators become <br/> because HTML parsing would otherwise collapse them into spaces.
    val html: Spanned = HtmlCompat.fromHtml(
        this.replace(
            System.lineSeparator(),
            "<br/>",
            false
        ),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )
    // A mutable copy, so spans can be removed and added below.
    val spannedString = SpannableStringBuilder(html)

    // Retrieve existing link spans
    val spanInfos: List<LinkSpanInfo> =
        spannedString.getSpans(0, spannedString.length, URLSpan::class.java).map {
            LinkSpanInfo(
                urlSpan = it,
                start = spannedString.getSpanStart(it),
                end = spannedString.getSpanEnd(it),
                flag = spannedString.getSpanFlags(it)
            )
        }

    // The `<a>` spans were recorded first so their hrefs and ranges can be restored after this
    // pass.
    Linkify.addLinks(spannedString, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

    // Put the original link spans back after adding links
    for (spanInfo in spanInfos) {
        // Removing a span that is no longer attached does nothing, and setSpan then restores it at
        // the recorded range and flags.
        spannedString.removeSpan(spanInfo.urlSpan)

        val link = spanInfo.urlSpan.url
        spannedString.setSpan(URLSpan(link), spanInfo.start, spanInfo.end, spanInfo.flag)
    }

    val regex = "(http(s)?://.)?(www\\.)?[-a-zA-Zа-яА-Я0-9@:%._\\+~#=]{2,256}\\.(?!http(s)?://)[a-zа-я]{2,6}\\b([-a-zA-Zа-яА-Я0-9@:%_\\+.~#?&//=]*)"
    val pattern: Pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(spannedString)
    val flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE

    // Matches are added on top of existing spans, so one range can carry several URLSpans. In the
    // third preview, the anchor text "google.com" gets a second span next to its mailto href.
    while (matcher.find()) {
        val matchedUrl = matcher.group(0)!!
        val start = matcher.start(0)
        val end = matcher.end(0)
        // The matched text itself becomes the URL, so "google.com" is stored without a scheme.
        spannedString.setSpan(URLSpan(matchedUrl), start, end, flags)
    }
    return spannedString
}
