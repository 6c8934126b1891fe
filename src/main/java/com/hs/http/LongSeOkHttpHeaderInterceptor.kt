/*
 * Adds a Cookie header to every request made through the Retrofit client that LongSeHttp.init
 * builds. The header carries the cached language code first, then LoginHandler's login cookie when
 * there is one, for example "language=cn;sid=abc". The language comes from a saved index that is
 * mapped to one of three codes.
 */
package com.hs.http

import android.text.TextUtils
import com.hs.smart.log.LogUtils
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MultiLanguageUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LongSeOkHttpHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        var cookie = LoginHandler.getCookie();
        if (TextUtils.isEmpty(cookie)) {
            val language = getLanguage()
            cookie = "language=$language"
        } else {
            val language = getLanguage()
            cookie = "language=" + language + ";" + cookie;
        }
        // addHeader appends, so a request that already has a Cookie header ends up with two of
        // them.
        val request = originalRequest.newBuilder().addHeader("Cookie", cookie).build()
        return chain.proceed(request)
    }

    fun getLanguage(): String {
        // The cached value must parse as an integer; otherwise parseInt throws
        // NumberFormatException out of intercept.
        val saveLanguage = HsStringCache.getInstance().queryCache("save_language", "0");
        val language = MultiLanguageUtil.getSimpleLanguage(Integer.parseInt(saveLanguage));
        var languageOriginal:String
        // There are only three results. "zh" gives "cn", "ja" or "ja-Jp" gives "ja", and any other
        // value gives "en".
        languageOriginal=when(language){
            "zh"->"cn"
            "ja","ja-Jp"->"ja"
            else ->"en"
        }
        LogUtils.d("语言：" + "languageOriginal:$languageOriginal");
        return languageOriginal
    }
}
