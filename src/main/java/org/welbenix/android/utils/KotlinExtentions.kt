package org.welbenix.android.utils

import androidx.leanback.widget.ArrayObjectAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Replaces the adapter's items. */
fun ArrayObjectAdapter.updateAdapter(items: List<*>) {
    clear()
    addAll(0, items)
}

/** A UTC date in [inPattern] as a local date in [outPattern]; "" when it does not parse. */
fun formatUtcToLocal(date: String?, inPattern: String, outPattern: String): String = try {
    val parser = SimpleDateFormat(inPattern, Locale.getDefault())
    parser.timeZone = TimeZone.getTimeZone("UTC")
    SimpleDateFormat(outPattern, Locale.getDefault()).format(parser.parse(date ?: "")!!)
} catch (e: Exception) {
    ""
}

/** Whether a language tag names [language] or the locale's language. */
fun matchesLocale(locale: Locale, language: String, tag: String): Boolean {
    val tagLanguage = Locale.forLanguageTag(tag).language
    return tagLanguage.equals(language, ignoreCase = true) || tagLanguage == locale.language
}
