/*
 * Turns HTML into text whose links call back into the app, and rewrites href attributes of an HTML
 * string for a web view, returning it Base64-encoded. getClickableHtml parses the HTML and hands
 * each URLSpan to attachClickListener, which puts a ClickableSpan in its place. getWebViewString
 * copies the text between matches, rewrites each matched href tag, then encodes the whole result.
 */
package app.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Base64
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Adds a ClickableSpan over the same range and with the same flags as the URLSpan, which is then
 * removed from the text. A click passes the span's raw url to callback.
 */
fun attachClickListener(spannable: SpannableStringBuilder, urlSpan: URLSpan, callback: (String) -> Unit) {
    val start: Int = spannable.getSpanStart(urlSpan)
    val end: Int = spannable.getSpanEnd(urlSpan)
    val flags: Int = spannable.getSpanFlags(urlSpan)

    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            callback(urlSpan.url)
        }
    }
    spannable.setSpan(clickableSpan, start, end, flags)
    // Dropping the URLSpan leaves the ClickableSpan as the only span that acts on a click over
    // that range.
    spannable.removeSpan(urlSpan)
}

fun String.getClickableHtml(cb: (String) -> Unit): SpannableStringBuilder {
    var wonText: Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    var spannableText = SpannableStringBuilder(wonText)

    // Spans are collected over the whole text, so every link gets a listener.
    val urlSpans: Array<URLSpan> =
        spannableText.getSpans(0, wonText.length, URLSpan::class.java)
    urlSpans.forEach { attachClickListener(spannableText, it, cb) }

    return spannableText
}

fun String.getWebViewString(): String {
    //先找 href, 把 href 符合 javascript:ckEditorLink 的連結都替換成 javascript:Handler.JsToAppMessage('連結url');"
    val regex2 = Regex(" href *=[\\s\\S]*>$", RegexOption.IGNORE_CASE)
    var start = 0
    var result = ""
    // The pattern needs the remaining text to end with >, so when it doesn't, the loop never runs
    // and the string is copied unchanged.
    while (regex2.containsMatchIn(substring(start))) {
        regex2.find(this, start)?.let {
            result += substring(start, indexOf(it.value))
            start = indexOf(">", indexOf(it.value)) + 1
            // Example: ` href="javascript:ckEditorLink('x')">` loses the prefix, quotes and
            // brackets to become ` href=x>`, then ends as `
            // href="javascript:Handler.JsToAppMessage('x');">`.
            result += substring(indexOf(it.value), start).replace(regex2) { hrefTag ->
                hrefTag.value.replace("javascript:ckEditorLink", "")
                    .replace("\"", "").replace("'", "")
                    .replace("(", "").replace(")", "")
                    .replace(Regex(" href *= *"), " href=\"javascript:Handler.JsToAppMessage('")
                    .replace(Regex(" *>"), "');\">")
            }
        }
    }
    result += substring(start)
    //若內容以 http 開頭, 在最外面包 <img>
    if (result.startsWith("http")) {
        result = "<img src='${result}'>"
    }
    // Base64.DEFAULT breaks long output into lines.
    return Base64.encodeToString(result.toByteArray(charset("UTF-8")), Base64.DEFAULT)
}
