/*
 * Resolves a currency code to its symbol: the one-argument form chooses the Chinese or US locale
 * from the saved app language, then delegates to the locale-taking form.
 */
package com.aliyun.iot.ilop.mellaza.utils

import com.hs.smart.util.HsStringCache
import com.hs.smart.util.MultiLanguageUtil
import java.util.Currency
import java.util.Locale

fun getCurrentLangEvnCurrencySymbol(currencyCode:String):String{
    val lsLang = HsStringCache.getInstance().queryCache("save_language", "0")
    // Only Chinese keeps its own locale; every other app language shows US symbols
   val currencyLocale =  if(MultiLanguageUtil.getLanguageLocale(lsLang.toInt()) == Locale.CHINA) Locale.CHINA else Locale.US
    return getCurrentLangEvnCurrencySymbol(currencyLocale,currencyCode)
}

fun  getCurrentLangEvnCurrencySymbol( locale:Locale,currencyCode:String):String{
   // Throws IllegalArgumentException for an unknown ISO 4217 code.
   val currency = Currency.getInstance(currencyCode)
    return currency.getSymbol(locale)
}
