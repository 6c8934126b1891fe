package com.hs.smart.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import java.util.IllegalFormatException
import java.util.regex.Pattern

/**
 * Shows text in this TextView with every occurrence of each key in color (a color value). text may
 * hold %s placeholders for the keys (the "_android" strings do), which are filled in first.
 */
fun TextView.formatTextWithColor(color: Int, text: String, keys: Array<String>) {
    val content = try {
        String.format(text, *keys)
    } catch (e: IllegalFormatException) {
        text
    }
    val spannable = SpannableString(content)
    keys.forEach { key ->
        if (key.isNotEmpty()) {
            var index = content.indexOf(key)
            while (index >= 0) {
                spannable.setSpan(ForegroundColorSpan(color), index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = content.indexOf(key, index + key.length)
            }
        }
    }
    this.text = spannable
}

/**
 * Resource form: colorRes is a color resource, textRes the string with the placeholders and
 * keyRes the strings shown in color.
 */
@JvmName("formatTextWithColorRes")
fun TextView.formatTextWithColor(colorRes: Int, textRes: Int, keyRes: IntArray) {
    formatTextWithColor(
        context.getColor(colorRes),
        context.getString(textRes),
        keyRes.map { context.getString(it) }.toTypedArray()
    )
}

/**
 * Resource form with a single colored key.
 */
fun TextView.formatTextWithColor(colorRes: Int, textRes: Int, keyRes: Int) {
    formatTextWithColor(colorRes, textRes, intArrayOf(keyRes))
}

/**
 * The same as the resource form, with the TextView passed first.
 */
fun formatTextWithColor(textView: TextView, colorRes: Int, textRes: Int, keyRes: IntArray) {
    textView.formatTextWithColor(colorRes, textRes, keyRes)
}

private val PASSWORD_NUMBER = Pattern.compile("\\d")
private val PASSWORD_UPPER_CASE = Pattern.compile("[A-Z]")
private val PASSWORD_LOWER_CASE = Pattern.compile("[a-z]")
private val PASSWORD_SYMBOL = Pattern.compile("[!@#\$%^&*()]")

/**
 * The device password rule of smart hubs, the same as on the pairing page: 8 to 32 characters
 * with at least two of digit, uppercase letter, lowercase letter and one of !@#$%^&*(). For
 * example "abcd1234" passes and "abcdefgh" does not.
 */
fun String.checkSmartHubPasswordRule(): Boolean {
    if (length !in 8..32) {
        return false
    }
    var count = 0
    if (PASSWORD_NUMBER.matcher(this).find()) count += 1
    if (PASSWORD_UPPER_CASE.matcher(this).find()) count += 1
    if (PASSWORD_LOWER_CASE.matcher(this).find()) count += 1
    if (PASSWORD_SYMBOL.matcher(this).find()) count += 1
    return count >= 2
}
