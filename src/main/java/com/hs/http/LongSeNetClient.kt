/*
 * Builds and holds one OkHttpClient for the process. It sets fixed timeouts, TLS that checks
 * server chains through the platform default trust manager, the default hostname verifier, an
 * optional host rewrite and a logger. getOkHttpClient creates it on first use. LongSeHttp.init
 * derives its Retrofit client from it with newBuilder, and the upload uses it directly, so both
 * share these settings.
 */
package com.hs.http

import com.hs.http.OwnServerHttpUtils.READ_TIMEOUT
import com.hs.smart.util.log.OkHttpLogger
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic

class LongSeNetClient {

    /**
     * Server certificate checks are delegated to the default X509TrustManager, and
     * getAcceptedIssuers reports an empty array.
     */
    class TrustAllCerts : X509TrustManager {
        /**
         * Built on first use, at the first server check, by initialising the default
         * TrustManagerFactory with a null KeyStore, which selects the system trust store. The
         * first X509TrustManager it offers is taken.
         */
        private val defaultTrustManager: X509TrustManager by lazy {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            // A chain that the default manager rejects throws CertificateException, which aborts
            // the handshake.
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }


    companion object {

        /**
         * Created once under the class lock and then reused by every caller.
         */
        private var mOkHttpClient: OkHttpClient? = null


        @JvmStatic
        fun getOkHttpClient(): OkHttpClient {
            createOkHttp()
            return mOkHttpClient!!
        }


        fun createOkHttp() {
            if (mOkHttpClient == null) {
                // The outer null test skips the lock once the client exists. The inner test stops
                // two threads that both saw null from building two clients.
                synchronized(LongSeNetClient::class.java) {
                    if (mOkHttpClient == null) {
                        val builder = OkHttpClient.Builder()
                        builder.readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                        builder.connectTimeout(60, TimeUnit.SECONDS)
                        builder.writeTimeout(60, TimeUnit.SECONDS)
                        // Null when SSLContext setup throws. The builder then keeps OkHttp's
                        // default socket factory.
                        val sslSocketFactory = createSSLSocketFactory()

                        sslSocketFactory?.let {
                            builder.sslSocketFactory(sslSocketFactory)
                        }

                        // Delegates to the platform default HostnameVerifier, so hostnames are
                        // checked as HttpsURLConnection would check them.
                        builder.hostnameVerifier { hostname, session ->
                            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        }

                        // Runs and tests: with -Dhs.cloud.url=http://127.0.0.1:PORT/ (the cloud stand-in) every
                        // request goes to that host instead of the one the code names.
                        builder.addInterceptor { chain ->
                            val request = chain.request()
                            val cloudUrl = System.getProperty("hs.cloud.url")?.let { HttpUrl.parse(it) }
                            chain.proceed(if (cloudUrl == null) request else request.newBuilder().url(request.url().newBuilder()
                                .scheme(cloudUrl.scheme()).host(cloudUrl.host()).port(cloudUrl.port()).build()).build())
                        }

                        // Added after the rewrite, so OkHttpLogger sees the final URL.
                        builder.addInterceptor(OkHttpLogger())

                        mOkHttpClient = builder.build()
                    }
                }
            }

        }

        private fun createSSLSocketFactory(): SSLSocketFactory? {
            var sSLSocketFactory: SSLSocketFactory? = null
            try {
                // Initialised with no key managers, so no client certificate is offered, and with
                // the trust manager defined above.
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
                sSLSocketFactory = sc.socketFactory
            } catch (e: Exception) {
            }

            return sSLSocketFactory
        }
    }
}
